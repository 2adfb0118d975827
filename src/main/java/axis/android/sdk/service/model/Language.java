/*
 * Holds one language choice as three strings: code, title and label. They are mapped from JSON by
 * Gson field names and passed between Android components as a Parcelable. Each field can be set
 * through a chaining method that returns this or through a plain setter. Equality and hashing use
 * all three strings, so two entries with the same code but different titles are not equal. The
 * parcel path writes and reads the strings in the same fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A language the app is offered in.
 */
public class Language implements Parcelable {
    /**
     * Held as given; nothing here checks that it is a well-formed BCP 47 tag.
     */
    @SerializedName("code")
    private String code = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("label")
    private String label = null;

    public Language() {
    }

    public Language code(String code) {
        this.code = code;
        return this;
    }

    /**
     * The BCP 47 code of the language.
     *
     * @return code
     **/
    @ApiModelProperty(value = "The BCP 47 code of the language.")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Language title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title of the language.
     *
     * @return title
     **/
    @ApiModelProperty(value = "The title of the language.")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Language label(String label) {
        this.label = label;
        return this;
    }

    /**
     * The label of the language.
     *
     * @return label
     **/
    @ApiModelProperty(value = "The label of the language.")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Language language = (Language) o;
        // Strings compare by exact content and case, so codes "en" and "EN" make two different
        // languages.
        return Objects.equals(this.code, language.code) &&
                Objects.equals(this.title, language.title) &&
                Objects.equals(this.label, language.label);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal languages always share a hash.
        return Objects.hash(code, title, label);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Language {\n");
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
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
        // A plain one-line string comes back unchanged, and a null field prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The three strings go in as code, title, label; the constructor below reads them in that
        // order.
        out.writeValue(code);
        out.writeValue(title);
        out.writeValue(label);
    }

    Language(Parcel in) {
        // A null class loader is enough here because String is a built-in parcel type.
        code = (String) in.readValue(null);
        title = (String) in.readValue(null);
        label = (String) in.readValue(null);
    }
}
