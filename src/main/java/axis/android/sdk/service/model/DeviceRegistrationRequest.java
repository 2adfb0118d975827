/*
 * Carries the id, name and type that a client sends to register a device, as a mutable bean that
 * Gson maps to and from those JSON keys. Fields start null and are set through chaining methods or
 * setters. Equality, hashing and the text form use all three fields. writeToParcel and the Parcel
 * constructor process id, name and type in that order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A request to register a device.
 */
public class DeviceRegistrationRequest implements Parcelable {
    /**
     * Null until set; by default Gson leaves null fields out of the JSON it writes.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("type")
    private String type = null;

    public DeviceRegistrationRequest() {
    }

    /**
     * Sets the id and returns this, for example new
     * DeviceRegistrationRequest().id(i).name(n).type(t).
     */
    public DeviceRegistrationRequest id(String id) {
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

    public DeviceRegistrationRequest name(String name) {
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

    public DeviceRegistrationRequest type(String type) {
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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceRegistrationRequest deviceRegistrationRequest = (DeviceRegistrationRequest) o;
        // All three fields must match, with nulls matching only nulls; a request compared with a
        // Device is never equal because the classes differ.
        return Objects.equals(this.id, deviceRegistrationRequest.id) &&
                Objects.equals(this.name, deviceRegistrationRequest.name) &&
                Objects.equals(this.type, deviceRegistrationRequest.type);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so requests that compare equal hash alike.
        return Objects.hash(id, name, type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeviceRegistrationRequest {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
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

    public static final Parcelable.Creator<DeviceRegistrationRequest> CREATOR = new Parcelable.Creator<DeviceRegistrationRequest>() {
        @Override
        public DeviceRegistrationRequest createFromParcel(Parcel in) {
            return new DeviceRegistrationRequest(in);
        }

        @Override
        public DeviceRegistrationRequest[] newArray(int size) {
            return new DeviceRegistrationRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags each string with its type, so null fields are recorded and come back
        // null.
        out.writeValue(id);
        out.writeValue(name);
        out.writeValue(type);
    }

    DeviceRegistrationRequest(Parcel in) {
        // Reads in the written order; a null class loader is enough because every value is a
        // String.
        id = (String) in.readValue(null);
        name = (String) in.readValue(null);
        type = (String) in.readValue(null);
    }
}
