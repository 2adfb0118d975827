/*
 * Models one person credited on an item: name, role, played character and page path. The nested
 * RoleEnum fixes the allowed roles, and its Gson adapter maps each one to and from its lowercase
 * JSON string. Gson fills the fields by their SerializedName keys, and equals, hashCode and
 * toString cover all four fields. writeToParcel and the Parcel constructor handle the fields in
 * the same order.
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
import java.util.Objects;

/**
 * A person credited on an item.
 */
public class Credit implements Parcelable {
    /**
     * The role of the person
     */
    @JsonAdapter(RoleEnum.Adapter.class)
    public enum RoleEnum {
        ACTOR("actor"),

        DIRECTOR("director"),

        WRITER("writer");

        /**
         * The JSON form of the constant; the adapter reads and writes it, and toString returns it.
         */
        private String value;

        RoleEnum(String value) {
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
         * Scans the constants in order for an exact, case-sensitive match: "director" gives
         * DIRECTOR, while "Director", "producer" or null give null rather than an exception.
         */
        public static RoleEnum fromValue(String text) {
            for (RoleEnum b : RoleEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Gson uses this adapter for RoleEnum values because of the JsonAdapter annotation on the
         * enum.
         */
        public static class Adapter extends TypeAdapter<RoleEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final RoleEnum enumeration) throws IOException {
                // Writes the lowercase value, so WRITER becomes the JSON string "writer".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public RoleEnum read(final JsonReader jsonReader) throws IOException {
                // Reads the raw string and maps it through fromValue, so a role outside the three
                // known ones leaves the credit's role null.
                String value = jsonReader.nextString();
                return RoleEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("name")
    private String name = null;

    @SerializedName("role")
    private RoleEnum role = null;

    @SerializedName("character")
    private String character = null;

    @SerializedName("path")
    private String path = null;

    public Credit() {
    }

    public Credit name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the person.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the person.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the role and returns this; a chain such as new
     * Credit().name(n).role(RoleEnum.ACTOR).character(c) builds an actor credit.
     */
    public Credit role(RoleEnum role) {
        this.role = role;
        return this;
    }

    /**
     * The role of the person.
     *
     * @return role
     **/
    @ApiModelProperty(value = "The role of the person.")
    public RoleEnum getRole() {
        return role;
    }

    public void setRole(RoleEnum role) {
        this.role = role;
    }

    /**
     * Nothing here checks the role, so a character may be set on a director or writer credit too.
     */
    public Credit character(String character) {
        this.character = character;
        return this;
    }

    /**
     * The character played by an actor.
     *
     * @return character
     **/
    @ApiModelProperty(value = "The character played by an actor.")
    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public Credit path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path of the person page.
     *
     * @return path
     **/
    @ApiModelProperty(value = "The path of the person page.")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Credit credit = (Credit) o;
        // Compares role through Objects.equals and the other fields null-safely; two credits that
        // differ only in role are unequal.
        return Objects.equals(this.name, credit.name) &&
                Objects.equals(this.role, credit.role) &&
                Objects.equals(this.character, credit.character) &&
                Objects.equals(this.path, credit.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, role, character, path);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Credit {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        // toIndentedString calls the enum's toString, so this line shows the lowercase value, for
        // example "role: actor".
        sb.append("    role: ").append(toIndentedString(role)).append("\n");
        sb.append("    character: ").append(toIndentedString(character)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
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

    public static final Parcelable.Creator<Credit> CREATOR = new Parcelable.Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel in) {
            return new Credit(in);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(name);
        // The enum is not a String, Map or Parcelable, so writeValue sends it through its
        // Serializable form, which records the constant's name.
        out.writeValue(role);
        out.writeValue(character);
        out.writeValue(path);
    }

    Credit(Parcel in) {
        name = (String) in.readValue(null);
        // The read order must match writeToParcel; the role comes back as the same constant that
        // was written.
        role = (RoleEnum) in.readValue(null);
        character = (String) in.readValue(null);
        path = (String) in.readValue(null);
    }
}
