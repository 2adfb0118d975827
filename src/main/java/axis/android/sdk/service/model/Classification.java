/*
 * Models a rating classification as a mutable bean. Gson fills its four fields through the
 * SerializedName keys, callers edit them through chaining methods or plain setters, and the object
 * moves between Android components as a Parcelable. equals, hashCode and toString all cover the
 * same four fields. writeToParcel and the Parcel constructor must visit the fields in the same
 * order, since each readValue call takes the next value in the parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A rating classification.
 */
public class Classification implements Parcelable {
    @SerializedName("name")
    private String name = null;

    @SerializedName("level")
    private Integer level = null;

    @SerializedName("advisoryText")
    private String advisoryText = null;

    /**
     * Starts as an empty map, which remains when the JSON lacks the key because Gson builds the
     * object through the no-argument constructor; images(null) or setImages(null) replaces it with
     * null.
     */
    @SerializedName("images")
    private Map<String, String> images = new HashMap<>();

    public Classification() {
    }

    /**
     * Sets the field and returns this so calls chain, for example new
     * Classification().name(n).level(3).
     */
    public Classification name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the classification.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the classification.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Classification level(Integer level) {
        this.level = level;
        return this;
    }

    /**
     * The level of the classification; higher is more restricted.
     *
     * @return level
     **/
    @ApiModelProperty(value = "The level of the classification; higher is more restricted.")
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Classification advisoryText(String advisoryText) {
        this.advisoryText = advisoryText;
        return this;
    }

    /**
     * The advisory text of the classification.
     *
     * @return advisoryText
     **/
    @ApiModelProperty(value = "The advisory text of the classification.")
    public String getAdvisoryText() {
        return advisoryText;
    }

    public void setAdvisoryText(String advisoryText) {
        this.advisoryText = advisoryText;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show up here and in
     * equals and hashCode.
     */
    public Classification images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    /**
     * The images of the classification.
     *
     * @return images
     **/
    @ApiModelProperty(value = "The images of the classification.")
    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a Classification, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Classification classification = (Classification) o;
        // Objects.equals treats two nulls as equal, so two fresh instances holding only the empty
        // images map compare equal.
        return Objects.equals(this.name, classification.name) &&
                Objects.equals(this.level, classification.level) &&
                Objects.equals(this.advisoryText, classification.advisoryText) &&
                Objects.equals(this.images, classification.images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, level, advisoryText, images);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Classification {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    level: ").append(toIndentedString(level)).append("\n");
        sb.append("    advisoryText: ").append(toIndentedString(advisoryText)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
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

    public static final Parcelable.Creator<Classification> CREATOR = new Parcelable.Creator<Classification>() {
        @Override
        public Classification createFromParcel(Parcel in) {
            return new Classification(in);
        }

        @Override
        public Classification[] newArray(int size) {
            return new Classification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(name);
        out.writeValue(level);
        out.writeValue(advisoryText);
        // writeValue tags each value with its type, so null fields survive the trip, and the map
        // is written as its size followed by each key and value.
        out.writeValue(images);
    }

    Classification(Parcel in) {
        name = (String) in.readValue(null);
        level = (Integer) in.readValue(null);
        advisoryText = (String) in.readValue(null);
        // Reads in exactly the order written; with a null loader readValue rebuilds the map as a
        // HashMap of strings.
        images = (Map<String, String>) in.readValue(null);
    }
}
