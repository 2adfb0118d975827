/*
 * Models one row of a page as a Gson-mapped bean: an id, a TypeEnum tag, display strings and
 * several optional payloads. TypeEnum holds the wire string for each row kind, and its nested
 * Adapter converts between that string and the constant when JSON is read or written. Each field
 * has a chaining method, a getter and a void setter. equals, hashCode, toString and the Parcel
 * round trip all cover the same eleven fields, and the parcel read order must mirror the write
 * order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An entry (row) of a page.
 */
public class PageEntry implements Parcelable {
    /**
     * The type of entry
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {
        /**
         * Each constant carries its exact wire string, so JSON uses UserEntry, not the constant
         * name USERENTRY.
         */
        USERENTRY("UserEntry"),

        ITEMENTRY("ItemEntry"),

        ITEMDETAILENTRY("ItemDetailEntry"),

        LISTENTRY("ListEntry"),

        PEOPLEENTRY("PeopleEntry"),

        IMAGEENTRY("ImageEntry"),

        TEXTENTRY("TextEntry"),

        CUSTOMENTRY("CustomEntry");

        /**
         * getValue and toString both return this string, so String.valueOf(ITEMENTRY) yields
         * ItemEntry.
         */
        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Scans all eight constants and compares wire strings exactly and case-sensitively:
         * "ListEntry" returns LISTENTRY, while "listentry", an unknown tag or null matches nothing
         * and returns null rather than throwing.
         */
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
                // Writes the wire string, so TEXTENTRY becomes the JSON string TextEntry.
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypeEnum read(final JsonReader jsonReader) throws IOException {
                // An unknown type string does not fail parsing: fromValue maps it to null, so type
                // can be null even when the JSON had a value.
                String value = jsonReader.nextString();
                return TypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("id")
    private String id = null;

    @SerializedName("type")
    private TypeEnum type = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("template")
    private String template = null;

    @SerializedName("text")
    private String text = null;

    @SerializedName("item")
    private ItemSummary item = null;

    @SerializedName("list")
    private ItemList list = null;

    @SerializedName("listMeta")
    private ListMeta listMeta = null;

    /**
     * people and images start empty, but the chaining methods and setters store whatever reference
     * they get, including null, without copying.
     */
    @SerializedName("people")
    private List<Person> people = new ArrayList<>();

    @SerializedName("images")
    private Map<String, String> images = new HashMap<>();

    @SerializedName("customFields")
    private Object customFields = null;

    public PageEntry() {
    }

    public PageEntry id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier of the entry.
     *
     * @return id
     **/
    @ApiModelProperty(value = "Unique identifier of the entry.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PageEntry type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * The type of entry.
     *
     * @return type
     **/
    @ApiModelProperty(value = "The type of entry.")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public PageEntry title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title of the entry.
     *
     * @return title
     **/
    @ApiModelProperty(value = "The title of the entry.")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PageEntry template(String template) {
        this.template = template;
        return this;
    }

    /**
     * The template the entry is laid out with.
     *
     * @return template
     **/
    @ApiModelProperty(value = "The template the entry is laid out with.")
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public PageEntry text(String text) {
        this.text = text;
        return this;
    }

    /**
     * The text of a text entry.
     *
     * @return text
     **/
    @ApiModelProperty(value = "The text of a text entry.")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public PageEntry item(ItemSummary item) {
        this.item = item;
        return this;
    }

    /**
     * The item of an item entry.
     *
     * @return item
     **/
    @ApiModelProperty(value = "The item of an item entry.")
    public ItemSummary getItem() {
        return item;
    }

    public void setItem(ItemSummary item) {
        this.item = item;
    }

    public PageEntry list(ItemList list) {
        this.list = list;
        return this;
    }

    /**
     * The list of a list entry.
     *
     * @return list
     **/
    @ApiModelProperty(value = "The list of a list entry.")
    public ItemList getList() {
        return list;
    }

    public void setList(ItemList list) {
        this.list = list;
    }

    public PageEntry listMeta(ListMeta listMeta) {
        this.listMeta = listMeta;
        return this;
    }

    /**
     * Metadata of the list of a list entry.
     *
     * @return listMeta
     **/
    @ApiModelProperty(value = "Metadata of the list of a list entry.")
    public ListMeta getListMeta() {
        return listMeta;
    }

    public void setListMeta(ListMeta listMeta) {
        this.listMeta = listMeta;
    }

    public PageEntry people(List<Person> people) {
        this.people = people;
        return this;
    }

    /**
     * The people of a people entry.
     *
     * @return people
     **/
    @ApiModelProperty(value = "The people of a people entry.")
    public List<Person> getPeople() {
        return people;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public PageEntry images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    /**
     * The images of an image entry.
     *
     * @return images
     **/
    @ApiModelProperty(value = "The images of an image entry.")
    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public PageEntry customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for the entry.
     *
     * @return customFields
     **/
    @ApiModelProperty(value = "A map of custom fields defined by a curator for the entry.")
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
        PageEntry pageEntry = (PageEntry) o;
        // Compares all eleven fields with Objects.equals, so two nulls match, but a null never
        // matches an empty list or map. The getClass check above makes a subclass instance unequal
        // to a plain PageEntry.
        return Objects.equals(this.id, pageEntry.id) &&
                Objects.equals(this.type, pageEntry.type) &&
                Objects.equals(this.title, pageEntry.title) &&
                Objects.equals(this.template, pageEntry.template) &&
                Objects.equals(this.text, pageEntry.text) &&
                Objects.equals(this.item, pageEntry.item) &&
                Objects.equals(this.list, pageEntry.list) &&
                Objects.equals(this.listMeta, pageEntry.listMeta) &&
                Objects.equals(this.people, pageEntry.people) &&
                Objects.equals(this.images, pageEntry.images) &&
                Objects.equals(this.customFields, pageEntry.customFields);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields equals compares, so equal entries always get equal hashes.
        return Objects.hash(id, type, title, template, text, item, list, listMeta, people, images, customFields);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PageEntry {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    template: ").append(toIndentedString(template)).append("\n");
        sb.append("    text: ").append(toIndentedString(text)).append("\n");
        sb.append("    item: ").append(toIndentedString(item)).append("\n");
        sb.append("    list: ").append(toIndentedString(list)).append("\n");
        sb.append("    listMeta: ").append(toIndentedString(listMeta)).append("\n");
        sb.append("    people: ").append(toIndentedString(people)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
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
        // A nested object printing as "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
        // }", keeping its block aligned under the field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android rebuilds a PageEntry through this public static field; createFromParcel delegates to
     * the package-private Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PageEntry> CREATOR = new Parcelable.Creator<PageEntry>() {
        @Override
        public PageEntry createFromParcel(Parcel in) {
            return new PageEntry(in);
        }

        @Override
        public PageEntry[] newArray(int size) {
            return new PageEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The eleven values are written in a fixed order that the Parcel constructor reads back
        // one for one. A new field must take the same position on both sides, or every later value
        // is read into the wrong field.
        out.writeValue(id);
        out.writeValue(type);
        out.writeValue(title);
        out.writeValue(template);
        out.writeValue(text);
        out.writeValue(item);
        out.writeValue(list);
        out.writeValue(listMeta);
        out.writeValue(people);
        out.writeValue(images);
        out.writeValue(customFields);
    }

    PageEntry(Parcel in) {
        id = (String) in.readValue(null);
        // The String, enum and later Map values are read without a class loader. The model-typed
        // values below pass their own class's loader so readValue can resolve those classes.
        type = (TypeEnum) in.readValue(null);
        title = (String) in.readValue(null);
        template = (String) in.readValue(null);
        text = (String) in.readValue(null);
        item = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
        list = (ItemList) in.readValue(ItemList.class.getClassLoader());
        listMeta = (ListMeta) in.readValue(ListMeta.class.getClassLoader());
        // The cast to List<Person> is unchecked; Person's class loader lets readValue resolve the
        // list's elements.
        people = (List<Person>) in.readValue(Person.class.getClassLoader());
        // images comes back as an untyped map and is cast; its String keys and values need no
        // special loader.
        images = (Map<String, String>) in.readValue(null);
        // customFields was written as a plain Object and is read back the same way, with no class
        // loader.
        customFields = in.readValue(null);
    }
}
