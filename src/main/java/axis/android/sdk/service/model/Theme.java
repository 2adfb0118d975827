/*
 * Models a theme as a type from a fixed set plus a list of colors. TypeEnum ties each constant to
 * the text used in JSON, and its Adapter makes Gson write and read that text instead of the
 * constant name. The type and the color list drive equals, hashCode and toString, and they are
 * parceled in the order type, then colors.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A theme of an item or list.
 */
public class Theme implements Parcelable {
    /**
     * The type of theme
     */
    @JsonAdapter(TypeEnum.Adapter.class)
    public enum TypeEnum {
        /**
         * The string argument is the JSON form, so BACKGROUND is sent and received as
         * "Background".
         */
        BACKGROUND("Background"),

        TEXT("Text"),

        CUSTOM("Custom");

        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Searches the three constants in turn with a case-sensitive match: "Text" gives TEXT,
         * while "text" or any unknown value gives null.
         */
        public static TypeEnum fromValue(String text) {
            for (TypeEnum b : TypeEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<TypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final TypeEnum enumeration) throws IOException {
                // Writes the mapped text, so TypeEnum.CUSTOM appears in JSON as "Custom".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public TypeEnum read(final JsonReader jsonReader) throws IOException {
                // A type string that the enum does not list is read as null instead of failing the
                // whole parse.
                String value = jsonReader.nextString();
                return TypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("type")
    private TypeEnum type = null;

    /**
     * Defaults to an empty list, so a new Theme reports no colors rather than null until colors or
     * setColors replaces it.
     */
    @SerializedName("colors")
    private List<ThemeColor> colors = new ArrayList<>();

    public Theme() {
    }

    public Theme type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * The type of theme.
     *
     * @return type
     **/
    @ApiModelProperty(value = "The type of theme.")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public Theme colors(List<ThemeColor> colors) {
        this.colors = colors;
        return this;
    }

    /**
     * The colors of the theme.
     *
     * @return colors
     **/
    @ApiModelProperty(value = "The colors of the theme.")
    public List<ThemeColor> getColors() {
        return colors;
    }

    public void setColors(List<ThemeColor> colors) {
        this.colors = colors;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Theme theme = (Theme) o;
        // Lists compare in order, so the same colors in a different order make two themes unequal.
        return Objects.equals(this.type, theme.type) &&
                Objects.equals(this.colors, theme.colors);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, colors);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Theme {\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        // The list prints as [a, b], and toIndentedString then adds four spaces of indent after
        // every newline inside an element's text.
        sb.append("    colors: ").append(toIndentedString(colors)).append("\n");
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

    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel in) {
            return new Theme(in);
        }

        @Override
        public Theme[] newArray(int size) {
            return new Theme[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(type);
        out.writeValue(colors);
    }

    Theme(Parcel in) {
        // Reads in the order that writeToParcel wrote: the enum first, then the list, whose
        // ThemeColor entries need that class's loader.
        type = (TypeEnum) in.readValue(null);
        colors = (List<ThemeColor>) in.readValue(ThemeColor.class.getClassLoader());
    }
}
