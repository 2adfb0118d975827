/*
 * Carries the site's list of available languages under the JSON key "languages" for Gson and for
 * Android Parcels. writeToParcel writes that single list, and the Parcel constructor reached
 * through CREATOR reads it back. The list starts empty so addLanguagesItem can be used at once,
 * and equals, hashCode and toString each depend only on the list.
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
 * The object describing the languages available on the site.
 */
public class AppConfigI18n implements Parcelable {

    public static final Parcelable.Creator<AppConfigI18n> CREATOR = new Parcelable.Creator<AppConfigI18n>() {
        @Override
        public AppConfigI18n createFromParcel(Parcel source) {
            return new AppConfigI18n(source);
        }

        @Override
        public AppConfigI18n[] newArray(int size) {
            return new AppConfigI18n[size];
        }
    };
    @SerializedName("languages")
    private List<Language> languages = new ArrayList<>();

    public AppConfigI18n() {
    }

    AppConfigI18n(Parcel in) {
        // Reads the list written by writeToParcel. The Language class loader lets readValue create
        // Language elements, and a null list that was written is restored as null.
        this.languages = (List<Language>) in.readValue(Language.class.getClassLoader());
    }

    public AppConfigI18n languages(List<Language> languages) {
        this.languages = languages;
        return this;
    }

    /**
     * Appends to the current list, keeping duplicates in order. It throws a NullPointerException
     * if the list was replaced with null.
     */
    public AppConfigI18n addLanguagesItem(Language languagesItem) {
        this.languages.add(languagesItem);
        return this;
    }

    /**
     * An array of available languages.
     *
     * @return languages
     **/
    @ApiModelProperty(required = true, value = "An array of available languages.")
    public List<Language> getLanguages() {
        // Returns the live list rather than a copy, so changes made by the caller affect this
        // object's equality and hash.
        return languages;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigI18n appConfigI18n = (AppConfigI18n) o;
        return Objects.equals(this.languages, appConfigI18n.languages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(languages);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigI18n {\n");

        sb.append("    languages: ").append(toIndentedString(languages)).append("\n");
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.languages);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
