/*
 * Records one rating given to an item: the item id and the rating value, mapped from the JSON keys
 * "itemId" and "rating". Both fields feed equals, hashCode and toString, and they are parceled
 * item id first, then rating.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A rating a profile gave an item.
 */
public class UserRating implements Parcelable {
    @SerializedName("itemId")
    private String itemId = null;

    /**
     * A boxed Integer, so an absent value is null rather than 0; nothing here bounds its range.
     */
    @SerializedName("rating")
    private Integer rating = null;

    public UserRating() {
    }

    public UserRating itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The id of the item rated.
     *
     * @return itemId
     **/
    @ApiModelProperty(value = "The id of the item rated.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Stores the value as given and returns this, so a rating can be built as new
     * UserRating().itemId("a").rating(4).
     */
    public UserRating rating(Integer rating) {
        this.rating = rating;
        return this;
    }

    /**
     * The rating.
     *
     * @return rating
     **/
    @ApiModelProperty(value = "The rating.")
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserRating userRating = (UserRating) o;
        // Both the item id and the rating must match, so the same item with ratings of 3 and 4
        // gives two unequal objects.
        return Objects.equals(this.itemId, userRating.itemId) &&
                Objects.equals(this.rating, userRating.rating);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, rating);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserRating {\n");
        // With itemId "a" and rating 4, the output is "class UserRating {\n    itemId: a\n
        // rating: 4\n}".
        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    rating: ").append(toIndentedString(rating)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<UserRating> CREATOR = new Parcelable.Creator<UserRating>() {
        @Override
        public UserRating createFromParcel(Parcel in) {
            return new UserRating(in);
        }

        @Override
        public UserRating[] newArray(int size) {
            return new UserRating[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, only a String and an Integer.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(itemId);
        out.writeValue(rating);
    }

    UserRating(Parcel in) {
        itemId = (String) in.readValue(null);
        // The second read matches the second write. String and Integer are both built-in Parcel
        // types, so no class loader is needed.
        rating = (Integer) in.readValue(null);
    }
}
