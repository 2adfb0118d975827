/*
 * Describes a device registered to an account by its id, name, type and registration time. Gson
 * fills the fields by their SerializedName keys and holds registrationDate as a Joda DateTime.
 * Equality, hashing and the text form use all four fields. writeToParcel writes them in
 * declaration order, and the Parcel constructor must read them in that same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A device registered to an account.
 */
public class Device implements Parcelable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("type")
    private String type = null;

    /**
     * A Joda DateTime carries a time zone as well as an instant, which matters for equals below.
     */
    @SerializedName("registrationDate")
    private DateTime registrationDate = null;

    public Device() {
    }

    public Device id(String id) {
        this.id = id;
        return this;
    }

    /**
     * The id of the device.
     *
     * @return id
     **/
    @ApiModelProperty(value = "The id of the device.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Device name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the device.
     *
     * @return name
     **/
    @ApiModelProperty(value = "The name of the device.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Device type(String type) {
        this.type = type;
        return this;
    }

    /**
     * The type of device.
     *
     * @return type
     **/
    @ApiModelProperty(value = "The type of device.")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets the date and returns this, so new Device().id(i).name(n).type(t).registrationDate(d)
     * builds a full record.
     */
    public Device registrationDate(DateTime registrationDate) {
        this.registrationDate = registrationDate;
        return this;
    }

    /**
     * When the device was registered.
     *
     * @return registrationDate
     **/
    @ApiModelProperty(value = "When the device was registered.")
    public DateTime getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(DateTime registrationDate) {
        this.registrationDate = registrationDate;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Device device = (Device) o;
        // Objects.equals calls DateTime.equals, which compares the instant together with
        // chronology and zone, so the same moment in two zones makes two devices unequal.
        return Objects.equals(this.id, device.id) &&
                Objects.equals(this.name, device.name) &&
                Objects.equals(this.type, device.type) &&
                Objects.equals(this.registrationDate, device.registrationDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal devices share a hash code.
        return Objects.hash(id, name, type, registrationDate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Device {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    registrationDate: ").append(toIndentedString(registrationDate)).append("\n");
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

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(id);
        out.writeValue(name);
        out.writeValue(type);
        // DateTime is not a Parcelable, so writeValue falls back to Java serialization for it.
        out.writeValue(registrationDate);
    }

    Device(Parcel in) {
        // The order must match writeToParcel: id, name, type, then registrationDate.
        id = (String) in.readValue(null);
        name = (String) in.readValue(null);
        type = (String) in.readValue(null);
        // DateTime's class loader lets readValue find the serialized class; the three string reads
        // before it need no loader and pass null.
        registrationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    }
}
