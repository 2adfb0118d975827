/*
 * Holds a person's name and the path of their page, both nullable strings that Gson fills from the
 * name and path JSON keys. Fluent methods and setters change the fields, and equals and hashCode
 * compare both. toString prints both with nested indentation, and the parcel methods write and
 * read them in name-then-path order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A person of a people entry.
 */
public class Person implements Parcelable {
    @SerializedName("name")
    private String name = null;

    @SerializedName("path")
    private String path = null;

    public Person() {
    }

    /**
     * Returns this, so name and path can be set in one chain, e.g. new Person().name(n).path(p).
     */
    public Person name(String name) {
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

    public Person path(String path) {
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
        Person person = (Person) o;
        // Both fields must match, and Objects.equals treats null as equal to null.
        return Objects.equals(this.name, person.name) &&
                Objects.equals(this.path, person.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, path);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Person {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
        // For a value "a\nb" this returns "a\n    b", keeping continuation lines under the field
        // label.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Parcel constructor reads back in the same name-then-path order, so swapping either
        // side would swap the two values.
        out.writeValue(name);
        out.writeValue(path);
    }

    Person(Parcel in) {
        // A null class loader works here because both values are plain Strings.
        name = (String) in.readValue(null);
        path = (String) in.readValue(null);
    }
}
