/*
 * Holds one followed item's id and the time the follow was created. Gson reads and writes it from
 * JSON through the @SerializedName keys, and Android passes it between components as a Parcelable.
 * Callers build it with the no-arg constructor and setters, or with the chained methods that
 * return this. writeToParcel and the Parcel constructor must handle the two fields in the same
 * order, itemId then creationDate, because Parcel values carry no field names.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * An item a profile follows.
 */
public class Follow implements Parcelable {
    /**
     * Both fields start null, and a JSON response without a key leaves that field null.
     */
    @SerializedName("itemId")
    private String itemId = null;

    @SerializedName("creationDate")
    private DateTime creationDate = null;

    public Follow() {
    }

    /**
     * Chained setter that stores the reference and returns this, so new
     * Follow().itemId(id).creationDate(when) builds one object in a single expression.
     */
    public Follow itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The id of the item followed.
     *
     * @return itemId
     **/
    @ApiModelProperty(value = "The id of the item followed.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Follow creationDate(DateTime creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    /**
     * When the follow was created.
     *
     * @return creationDate
     **/
    @ApiModelProperty(value = "When the follow was created.")
    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Two follows are equal only when both are exactly Follow, since the getClass check
        // rejects subclasses, and both fields match; Objects.equals treats two nulls as equal.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Follow follow = (Follow) o;
        return Objects.equals(this.itemId, follow.itemId) &&
                Objects.equals(this.creationDate, follow.creationDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal follows always give equal hash
        // codes.
        return Objects.hash(itemId, creationDate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Follow {\n");
        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Example: a value printing as "a\nb" becomes "a\n    b", so a nested multi-line value
        // lines up under its field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild Follow objects from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Follow> CREATOR = new Parcelable.Creator<Follow>() {
        @Override
        public Follow createFromParcel(Parcel in) {
            return new Follow(in);
        }

        @Override
        public Follow[] newArray(int size) {
            return new Follow[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no flags, such as file descriptors, are reported for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags each value with its type, so a null field is written and read back as
        // null.
        out.writeValue(itemId);
        out.writeValue(creationDate);
    }

    Follow(Parcel in) {
        itemId = (String) in.readValue(null);
        // The creation time is not a plain string, so the class loader of DateTime is passed to
        // let Parcel find its class when rebuilding it.
        creationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    }
}
