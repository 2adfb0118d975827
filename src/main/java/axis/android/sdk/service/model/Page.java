/*
 * Models a full page: the sitemap fields inherited from PageSummary, plus metadata, ordered
 * entries, an optional detail item or list, and untyped custom fields, all filled by Gson from the
 * SerializedName keys. Each field has a chaining method that returns this, a getter and a void
 * setter. Equality, hashing, text form and parceling each combine the inherited state with the
 * page's own fields, so both classes must change together.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A page with its entries.
 */
public class Page extends PageSummary implements Parcelable {
    @SerializedName("metadata")
    private PageMetadata metadata = null;

    /**
     * Starts as an empty list, but entries(), setEntries and deserialization replace the reference
     * itself, so it can become null; the caller's list is stored as is, not copied.
     */
    @SerializedName("entries")
    private List<PageEntry> entries = new ArrayList<>();

    @SerializedName("item")
    private ItemDetail item = null;

    @SerializedName("list")
    private ItemList list = null;

    @SerializedName("customFields")
    private Object customFields = null;

    public Page() {
    }

    public Page metadata(PageMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Search and sharing metadata of the page.
     *
     * @return metadata
     **/
    @ApiModelProperty(value = "Search and sharing metadata of the page.")
    public PageMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(PageMetadata metadata) {
        this.metadata = metadata;
    }

    public Page entries(List<PageEntry> entries) {
        this.entries = entries;
        return this;
    }

    /**
     * The entries of the page, in display order.
     *
     * @return entries
     **/
    @ApiModelProperty(value = "The entries of the page, in display order.")
    public List<PageEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<PageEntry> entries) {
        this.entries = entries;
    }

    public Page item(ItemDetail item) {
        this.item = item;
        return this;
    }

    /**
     * The item of an item detail page.
     *
     * @return item
     **/
    @ApiModelProperty(value = "The item of an item detail page.")
    public ItemDetail getItem() {
        return item;
    }

    public void setItem(ItemDetail item) {
        this.item = item;
    }

    public Page list(ItemList list) {
        this.list = list;
        return this;
    }

    /**
     * The list of a list detail page.
     *
     * @return list
     **/
    @ApiModelProperty(value = "The list of a list detail page.")
    public ItemList getList() {
        return list;
    }

    public void setList(ItemList list) {
        this.list = list;
    }

    public Page customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for the page.
     *
     * @return customFields
     **/
    @ApiModelProperty(value = "A map of custom fields defined by a curator for the page.")
    public Object getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Page page = (Page) o;
        // Pages are equal only when all five page fields match and super.equals also matches the
        // inherited summary fields; two null fields count as equal.
        return Objects.equals(this.metadata, page.metadata) &&
                Objects.equals(this.entries, page.entries) &&
                Objects.equals(this.item, page.item) &&
                Objects.equals(this.list, page.list) &&
                Objects.equals(this.customFields, page.customFields) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // super.hashCode() is one more hashed element, so pages that equals treats as equal,
        // summary fields included, also get equal hashes.
        return Objects.hash(metadata, entries, item, list, customFields, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Page {\n");
        // The superclass text comes first and is re-indented, so its nested block sits four spaces
        // inside this one.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
        sb.append("    item: ").append(toIndentedString(item)).append("\n");
        sb.append("    list: ").append(toIndentedString(list)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // For a value printing as "a\nb" this gives "a\n    b"; a null value prints as null
        // instead of throwing.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android rebuilds a Page through this public static field; createFromParcel delegates to the
     * package-private constructor below.
     */
    public static final Parcelable.Creator<Page> CREATOR = new Parcelable.Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            return new Page(in);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The inherited fields go first because the Parcel constructor calls super(in) first and
        // reads values strictly in write order; moving either side shifts every later value.
        super.writeToParcel(out, flags);
        out.writeValue(metadata);
        out.writeValue(entries);
        out.writeValue(item);
        out.writeValue(list);
        out.writeValue(customFields);
    }

    Page(Parcel in) {
        super(in);
        metadata = (PageMetadata) in.readValue(PageMetadata.class.getClassLoader());
        // PageEntry's class loader lets readValue resolve the list's elements; the cast to
        // List<PageEntry> is unchecked.
        entries = (List<PageEntry>) in.readValue(PageEntry.class.getClassLoader());
        item = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        list = (ItemList) in.readValue(ItemList.class.getClassLoader());
        customFields = in.readValue(null);
    }
}
