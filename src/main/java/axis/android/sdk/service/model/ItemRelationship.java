/*
 * Models a named group of related item summaries, pairing a relationship key with a list of those
 * summaries. It is read from JSON through the Gson field names and passed between Android
 * components as a Parcelable. Fluent methods set a field and return the same instance so calls can
 * be chained, while plain setters assign without returning anything. Equality, hashing and the
 * text form all cover both fields. The parcel constructor must read the fields in the same order
 * that writeToParcel writes them.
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
 * Items related to an item under a key.
 */
public class ItemRelationship implements Parcelable {
    @SerializedName("key")
    private String key = null;

    /**
     * Starts as an empty list, so an object made with the no-arg constructor has no null list
     * until a setter replaces it.
     */
    @SerializedName("items")
    private List<ItemSummary> items = new ArrayList<>();

    public ItemRelationship() {
    }

    public ItemRelationship key(String key) {
        this.key = key;
        return this;
    }

    /**
     * The kind of relationship, e.g. stage or competition.
     *
     * @return key
     **/
    @ApiModelProperty(value = "The kind of relationship, e.g. stage or competition.")
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ItemRelationship items(List<ItemSummary> items) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // this object.
        this.items = items;
        return this;
    }

    /**
     * The related items.
     *
     * @return items
     **/
    @ApiModelProperty(value = "The related items.")
    public List<ItemSummary> getItems() {
        return items;
    }

    public void setItems(List<ItemSummary> items) {
        this.items = items;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance is never equal to a base instance,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemRelationship itemRelationship = (ItemRelationship) o;
        return Objects.equals(this.key, itemRelationship.key) &&
                Objects.equals(this.items, itemRelationship.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, items);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemRelationship {\n");
        sb.append("    key: ").append(toIndentedString(key)).append("\n");
        sb.append("    items: ").append(toIndentedString(items)).append("\n");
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
        // Shifts every line after the first of a nested value four spaces in, so "a\nb" becomes
        // "a\n    b" and stays under its field label.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<ItemRelationship> CREATOR = new Parcelable.Creator<ItemRelationship>() {
        @Override
        public ItemRelationship createFromParcel(Parcel in) {
            return new ItemRelationship(in);
        }

        @Override
        public ItemRelationship[] newArray(int size) {
            return new ItemRelationship[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order matters: the parcel constructor reads key first, then items.
        out.writeValue(key);
        out.writeValue(items);
    }

    ItemRelationship(Parcel in) {
        key = (String) in.readValue(null);
        // The element class's loader is passed so readValue can rebuild the list's items; the cast
        // to the generic list type is unchecked.
        items = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
    }
}
