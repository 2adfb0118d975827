/*
 * Holds one named color of a theme: a name, a color string and an optional opacity, each mapped
 * from its JSON key by Gson. All three fields feed equals, hashCode and toString. writeToParcel
 * and the Parcel constructor move them in the same order: name, value, opacity.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A named color of a theme.
 */
public class ThemeColor implements Parcelable {
    @SerializedName("name")
    private String name = null;

    /**
     * Kept as the raw string from the service; nothing here parses or checks the color format.
     */
    @SerializedName("value")
    private String value = null;

    /**
     * A boxed Float, so a missing opacity stays null. The range of 0 to 1 is only documented; the
     * setters store whatever they receive.
     */
    @SerializedName("opacity")
    private Float opacity = null;

    public ThemeColor() {
    }

    public ThemeColor name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the color, e.g. Primary.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the color, e.g. Primary.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ThemeColor value(String value) {
        this.value = value;
        return this;
    }

    /**
     * The color, e.g. #FF0000.
     *
     * @return value
     **/
    @ApiModelProperty(value = "The color, e.g. #FF0000.")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns this for chaining, as in new
     * ThemeColor().name("Primary").value("#FF0000").opacity(0.5f).
     */
    public ThemeColor opacity(Float opacity) {
        this.opacity = opacity;
        return this;
    }

    /**
     * The opacity, from 0 to 1.
     *
     * @return opacity
     **/
    @ApiModelProperty(value = "The opacity, from 0 to 1.")
    public Float getOpacity() {
        return opacity;
    }

    public void setOpacity(Float opacity) {
        this.opacity = opacity;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ThemeColor themeColor = (ThemeColor) o;
        // Float.equals compares bit patterns, so 0.0f and -0.0f differ, while two NaN opacities
        // count as equal.
        return Objects.equals(this.name, themeColor.name) &&
                Objects.equals(this.value, themeColor.value) &&
                Objects.equals(this.opacity, themeColor.opacity);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so two equal colors always get
        // equal hash codes.
        return Objects.hash(name, value, opacity);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ThemeColor {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        // A Float prints through Float.toString, so 0.5f shows as 0.5.
        sb.append("    opacity: ").append(toIndentedString(opacity)).append("\n");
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

    public static final Parcelable.Creator<ThemeColor> CREATOR = new Parcelable.Creator<ThemeColor>() {
        @Override
        public ThemeColor createFromParcel(Parcel in) {
            return new ThemeColor(in);
        }

        @Override
        public ThemeColor[] newArray(int size) {
            return new ThemeColor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(name);
        out.writeValue(value);
        // writeValue stores a Float with its own type tag, which is why the constructor can cast
        // the result straight back to Float.
        out.writeValue(opacity);
    }

    ThemeColor(Parcel in) {
        name = (String) in.readValue(null);
        value = (String) in.readValue(null);
        // The third read matches the third write; a null opacity comes back as null.
        opacity = (Float) in.readValue(null);
    }
}
