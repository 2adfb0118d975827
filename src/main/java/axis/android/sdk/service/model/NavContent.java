/*
 * Holds the content attached to a navigation entry: a list and the image type its items are shown
 * with. Gson fills the two fields from their SerializedName keys, and the fluent methods and
 * setters change them in code. The Parcel constructor and writeToParcel carry the fields between
 * Android components, and they must read back in the same order they were written.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The content shown with a navigation entry.
 */
public class NavContent implements Parcelable {
    /**
     * Maps the JSON key "list". Gson builds the object through the no-argument constructor, so the
     * field stays null when the key is absent.
     */
    @SerializedName("list")
    private ItemList list = null;

    @SerializedName("imageType")
    private String imageType = null;

    public NavContent() {
    }

    /**
     * Fluent setter that returns this so calls can chain, as in new
     * NavContent().list(l).imageType(t).
     */
    public NavContent list(ItemList list) {
        this.list = list;
        return this;
    }

    /**
     * The list shown.
     *
     * @return list
     **/
    @ApiModelProperty(value = "The list shown.")
    public ItemList getList() {
        return list;
    }

    public void setList(ItemList list) {
        this.list = list;
    }

    public NavContent imageType(String imageType) {
        this.imageType = imageType;
        return this;
    }

    /**
     * The image type the list items are shown with.
     *
     * @return imageType
     **/
    @ApiModelProperty(value = "The image type the list items are shown with.")
    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NavContent navContent = (NavContent) o;
        return Objects.equals(this.list, navContent.list) &&
                Objects.equals(this.imageType, navContent.imageType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(list, imageType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NavContent {\n");
        sb.append("    list: ").append(toIndentedString(list)).append("\n");
        sb.append("    imageType: ").append(toIndentedString(imageType)).append("\n");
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
        // Adds four spaces after every newline so a nested object's multi-line text sits under its
        // label. For example, "x {\nb\n}" becomes "x {\n    b\n    }".
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<NavContent> CREATOR = new Parcelable.Creator<NavContent>() {
        @Override
        public NavContent createFromParcel(Parcel in) {
            return new NavContent(in);
        }

        @Override
        public NavContent[] newArray(int size) {
            return new NavContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes list and then imageType with writeValue, which tags each value with its type. The
     * Parcel constructor must read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(list);
        out.writeValue(imageType);
    }

    NavContent(Parcel in) {
        // Passes ItemList's class loader so the nested list can be rebuilt. The plain String that
        // follows needs no special loader.
        list = (ItemList) in.readValue(ItemList.class.getClassLoader());
        imageType = (String) in.readValue(null);
    }
}
