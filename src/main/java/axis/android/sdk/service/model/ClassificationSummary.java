/*
 * Holds the code and name of an item's classification as a mutable bean. Gson fills it from the
 * code and name JSON keys, and it travels between Android components as a Parcelable. Equality,
 * hashing and the text form all use both fields. The parcel form writes code then name, the same
 * order in which the Parcel constructor reads them back.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The classification of an item.
 */
public class ClassificationSummary implements Parcelable {
    @SerializedName("code")
    private String code = null;

    @SerializedName("name")
    private String name = null;

    public ClassificationSummary() {
    }

    /**
     * Sets the code and returns this, so a caller can write new
     * ClassificationSummary().code(c).name(n).
     */
    public ClassificationSummary code(String code) {
        this.code = code;
        return this;
    }

    /**
     * The code of the classification.
     *
     * @return code
     **/
    @ApiModelProperty(value = "The code of the classification.")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ClassificationSummary name(String name) {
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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClassificationSummary classificationSummary = (ClassificationSummary) o;
        // Null-safe field comparison: two summaries with both fields null are equal, and one with
        // a null code never equals one whose code is set.
        return Objects.equals(this.code, classificationSummary.code) &&
                Objects.equals(this.name, classificationSummary.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal summaries always share a hash
        // code.
        return Objects.hash(code, name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ClassificationSummary {\n");
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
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

    public static final Parcelable.Creator<ClassificationSummary> CREATOR = new Parcelable.Creator<ClassificationSummary>() {
        @Override
        public ClassificationSummary createFromParcel(Parcel in) {
            return new ClassificationSummary(in);
        }

        @Override
        public ClassificationSummary[] newArray(int size) {
            return new ClassificationSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(code);
        out.writeValue(name);
    }

    /**
     * Both readValue calls pass a null class loader, which is enough for plain strings; the read
     * order must match writeToParcel.
     */
    ClassificationSummary(Parcel in) {
        code = (String) in.readValue(null);
        name = (String) in.readValue(null);
    }
}
