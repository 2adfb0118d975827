/*
 * Wraps the site's list of display themes under the JSON key "themes" so the list can be sent
 * through Gson and through Android Parcels. The single field is written by writeToParcel and read
 * back by the Parcel constructor through CREATOR. The list starts empty so addThemesItem works
 * right away, and equals, hashCode and toString each depend only on that list.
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
 * The object describing display related configurations of the site including themes, styling and layouts.
 */
public class AppConfigDisplay implements Parcelable {

    public static final Parcelable.Creator<AppConfigDisplay> CREATOR = new Parcelable.Creator<AppConfigDisplay>() {
        @Override
        public AppConfigDisplay createFromParcel(Parcel source) {
            return new AppConfigDisplay(source);
        }

        @Override
        public AppConfigDisplay[] newArray(int size) {
            return new AppConfigDisplay[size];
        }
    };
    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<>();

    public AppConfigDisplay() {

    }

    AppConfigDisplay(Parcel in) {
        // Restores the list that writeToParcel wrote with writeValue. The Theme class loader lets
        // readValue create Theme elements, and a null list that was written comes back as null.
        this.themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
    }

    public AppConfigDisplay themes(List<Theme> themes) {
        this.themes = themes;
        return this;
    }

    /**
     * Appends to whatever list is current, whether that is the starting empty list, one given by
     * Gson or one passed to themes(...). Duplicates are kept, and a null list throws a
     * NullPointerException.
     */
    public AppConfigDisplay addThemesItem(Theme themesItem) {
        this.themes.add(themesItem);
        return this;
    }

    /**
     * An array of globally configured themes.
     *
     * @return themes
     **/
    @ApiModelProperty(required = true, value = "An array of globally configured themes.")
    public List<Theme> getThemes() {
        // Returns the stored list itself, so changes made by the caller alter this object's state,
        // equality and hash.
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigDisplay appConfigDisplay = (AppConfigDisplay) o;
        return Objects.equals(this.themes, appConfigDisplay.themes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(themes);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigDisplay {\n");

        sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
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
        dest.writeValue(this.themes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
