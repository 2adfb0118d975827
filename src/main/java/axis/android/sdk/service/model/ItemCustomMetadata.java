/*
 * Holds one custom metadata entry of an item as a name and value string pair. Gson maps the two
 * fields by their JSON keys, and Android passes the object between components as a Parcelable.
 * Callers set the fields through the setters or the chained methods that return this.
 * writeToParcel and the Parcel constructor handle the fields in the same order, name then value,
 * and that order must stay matched.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A custom metadata entry of an item.
 */
public class ItemCustomMetadata implements Parcelable {
    /**
     * Both strings start null, so an entry read from JSON without a key keeps null there.
     */
    @SerializedName("name")
    private String name = null;

    @SerializedName("value")
    private String value = null;

    public ItemCustomMetadata() {
    }

    /**
     * Chained setter: it stores the reference and returns this, so calls like new
     * ItemCustomMetadata().name(n).value(v) read as one expression.
     */
    public ItemCustomMetadata name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the metadata.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the metadata.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ItemCustomMetadata value(String value) {
        this.value = value;
        return this;
    }

    /**
     * The value of the metadata.
     *
     * @return value
     **/
    @ApiModelProperty(value = "The value of the metadata.")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Entries are equal only when both are exactly this class and both the name and the value
        // match; Objects.equals counts two nulls as equal.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemCustomMetadata itemCustomMetadata = (ItemCustomMetadata) o;
        return Objects.equals(this.name, itemCustomMetadata.name) &&
                Objects.equals(this.value, itemCustomMetadata.value);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal entries at equal hash codes.
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemCustomMetadata {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null rather than throwing.
        if (o == null) {
            return "null";
        }
        // Example: a value "x\ny" prints as "x\n    y", keeping continuation lines under the field
        // label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android finds this field by the name CREATOR to rebuild entries from a Parcel; newArray
     * gives an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ItemCustomMetadata> CREATOR = new Parcelable.Creator<ItemCustomMetadata>() {
        @Override
        public ItemCustomMetadata createFromParcel(Parcel in) {
            return new ItemCustomMetadata(in);
        }

        @Override
        public ItemCustomMetadata[] newArray(int size) {
            return new ItemCustomMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in the Parcel constructor below.
        out.writeValue(name);
        out.writeValue(value);
    }

    ItemCustomMetadata(Parcel in) {
        // Strings need no special class loader, so null is passed for both reads.
        name = (String) in.readValue(null);
        value = (String) in.readValue(null);
    }
}
