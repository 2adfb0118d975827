package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list of devices currently registered under an account.
 */
public class AccountDevices implements Parcelable {

    /**
     * Starts as an empty list so addDevicesItem works before any list has been set.
     */
    @SerializedName("devices")
    private List<Device> devices = new ArrayList<Device>();

    /**
     * A boxed Integer, so it may be null as well as -1. A check like devices.size() >=
     * maxRegistered must handle -1 first: with 0 devices, 0 >= -1 would report the account as
     * full.
     */
    @SerializedName("maxRegistered")
    private Integer maxRegistered = null;

    /**
     * Both windows use the same DeviceRegistrationWindow type. A null value here round-trips
     * through JSON and Parcel as null.
     */
    @SerializedName("registrationWindow")
    private DeviceRegistrationWindow registrationWindow = null;

    @SerializedName("deregistrationWindow")
    private DeviceRegistrationWindow deregistrationWindow = null;

    /**
     * Gson uses this constructor when it exists, so the empty devices list is in place before the
     * JSON values are applied.
     */
    public AccountDevices() {}

    /**
     * The array of registered playack devices.
     */
    public AccountDevices devices(List<Device> devices) {
        // Stores the caller's list itself, not a copy. Passing null makes addDevicesItem throw
        // NullPointerException.
        this.devices = devices;
        return this;
    }

    /**
     * Appends to the list currently held. It throws if that list is null or unmodifiable.
     */
    public AccountDevices addDevicesItem(Device devicesItem) {
        this.devices.add(devicesItem);
        return this;
    }

     /**
     * The array of registered playack devices.
     * @return devices
     **/
    @ApiModelProperty(required = true, value = "The array of registered playack devices.")
    public List<Device> getDevices() {
        // Returns the live list, so changes made through it change equals and hashCode results.
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /**
     * The maximum number of playback devices that can be registered under an account at a single time.  If there is no maximum defined this value will be `-1`. 
     */
    public AccountDevices maxRegistered(Integer maxRegistered) {
        this.maxRegistered = maxRegistered;
        return this;
    }

     /**
     * The maximum number of playback devices that can be registered under an account at a single time.  If there is no maximum defined this value will be `-1`. 
     * @return maxRegistered
     **/
    @ApiModelProperty(required = true, value = "The maximum number of playback devices that can be registered under an account at a single time.  If there is no maximum defined this value will be `-1`. ")
    public Integer getMaxRegistered() {
        return maxRegistered;
    }

    public void setMaxRegistered(Integer maxRegistered) {
        this.maxRegistered = maxRegistered;
    }

    /**
     * Defines the start and end date of the current registration window along with calculated limits.  If undefined then there are no registration limits for a period.  For example given a registration period of 30 days, this sliding window will start on the oldest registration of the last 30 days, and end 30 days from that registration date.  In this window there is a limit on how many devices can be registered in 30 days. If exceeded then no more devices can be registered unless one is deregistered or the oldest registration drops off the 30 day window.  Deregistration also has potential limits which may prevent a device being deregistered. In this case the user must wait until the oldest deregistered device is more than 30 days old. 
     */
    public AccountDevices registrationWindow(DeviceRegistrationWindow registrationWindow) {
        this.registrationWindow = registrationWindow;
        return this;
    }

     /**
     * Defines the start and end date of the current registration window along with calculated limits.  If undefined then there are no registration limits for a period.  For example given a registration period of 30 days, this sliding window will start on the oldest registration of the last 30 days, and end 30 days from that registration date.  In this window there is a limit on how many devices can be registered in 30 days. If exceeded then no more devices can be registered unless one is deregistered or the oldest registration drops off the 30 day window.  Deregistration also has potential limits which may prevent a device being deregistered. In this case the user must wait until the oldest deregistered device is more than 30 days old. 
     * @return registrationWindow
     **/
    @ApiModelProperty(value = "Defines the start and end date of the current registration window along with calculated limits.  If undefined then there are no registration limits for a period.  For example given a registration period of 30 days, this sliding window will start on the oldest registration of the last 30 days, and end 30 days from that registration date.  In this window there is a limit on how many devices can be registered in 30 days. If exceeded then no more devices can be registered unless one is deregistered or the oldest registration drops off the 30 day window.  Deregistration also has potential limits which may prevent a device being deregistered. In this case the user must wait until the oldest deregistered device is more than 30 days old. ")
    public DeviceRegistrationWindow getRegistrationWindow() {
        return registrationWindow;
    }

    public void setRegistrationWindow(DeviceRegistrationWindow registrationWindow) {
        this.registrationWindow = registrationWindow;
    }

    /**
     * Defines the start and end date of the current deregistration window along with calculated limits.  If undefined then there are no deregistration limits for a period.  For example given a deregistration period of 30 days, this sliding window will start on the oldest deregistration of the last 30 days, and end 30 days from that deregistration date.  In this window there is a limit on how many devices can be deregistered in 30 days. If exceeded then no more devices can be deregistered unless the oldest deregistration drops off the 30 day window. 
     */
    public AccountDevices deregistrationWindow(DeviceRegistrationWindow deregistrationWindow) {
        this.deregistrationWindow = deregistrationWindow;
        return this;
    }

     /**
     * Defines the start and end date of the current deregistration window along with calculated limits.  If undefined then there are no deregistration limits for a period.  For example given a deregistration period of 30 days, this sliding window will start on the oldest deregistration of the last 30 days, and end 30 days from that deregistration date.  In this window there is a limit on how many devices can be deregistered in 30 days. If exceeded then no more devices can be deregistered unless the oldest deregistration drops off the 30 day window. 
     * @return deregistrationWindow
     **/
    @ApiModelProperty(value = "Defines the start and end date of the current deregistration window along with calculated limits.  If undefined then there are no deregistration limits for a period.  For example given a deregistration period of 30 days, this sliding window will start on the oldest deregistration of the last 30 days, and end 30 days from that deregistration date.  In this window there is a limit on how many devices can be deregistered in 30 days. If exceeded then no more devices can be deregistered unless the oldest deregistration drops off the 30 day window. ")
    public DeviceRegistrationWindow getDeregistrationWindow() {
        return deregistrationWindow;
    }

    public void setDeregistrationWindow(DeviceRegistrationWindow deregistrationWindow) {
        this.deregistrationWindow = deregistrationWindow;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check keeps a subclass instance from ever being equal to this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountDevices accountDevices = (AccountDevices) o;
        // The four fields compared here must match those in hashCode, toString and both Parcel
        // methods.
        return Objects.equals(this.devices, accountDevices.devices) &&
        Objects.equals(this.maxRegistered, accountDevices.maxRegistered) &&
        Objects.equals(this.registrationWindow, accountDevices.registrationWindow) &&
        Objects.equals(this.deregistrationWindow, accountDevices.deregistrationWindow);
    }

    @Override
    public int hashCode() {
        // Hashes the devices list by its contents, so changing the list changes the hash.
        return Objects.hash(devices, maxRegistered, registrationWindow, deregistrationWindow);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountDevices {\n");
        
        sb.append("    devices: ").append(toIndentedString(devices)).append("\n");
        sb.append("    maxRegistered: ").append(toIndentedString(maxRegistered)).append("\n");
        sb.append("    registrationWindow: ").append(toIndentedString(registrationWindow)).append("\n");
        sb.append("    deregistrationWindow: ").append(toIndentedString(deregistrationWindow)).append("\n");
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
        // Indents every line after the first by four spaces so nested windows print one level
        // deeper.
        return o.toString().replace("\n", "\n    ");
    }




    /**
     * Reads the values in the same order writeToParcel writes them. A mismatch puts a value into
     * the wrong field or fails the cast.
     */
    AccountDevices(Parcel in) {
          // Device's class loader is passed so that list entries of that type can be created.
          devices = (List<Device>)in.readValue(Device.class.getClassLoader());
          maxRegistered = (Integer)in.readValue(null);
          // Both window fields are read with the loader of their shared type.
          registrationWindow = (DeviceRegistrationWindow)in.readValue(DeviceRegistrationWindow.class.getClassLoader());
          deregistrationWindow = (DeviceRegistrationWindow)in.readValue(DeviceRegistrationWindow.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
          // The write order here defines the order the AccountDevices(Parcel) constructor must
          // read in.
          dest.writeValue(devices);
          dest.writeValue(maxRegistered);
          dest.writeValue(registrationWindow);
          dest.writeValue(deregistrationWindow);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AccountDevices> CREATOR = new Parcelable.Creator<AccountDevices>() {
            @Override
            public AccountDevices createFromParcel(Parcel in) {
                return new AccountDevices(in);
            }

            @Override
            public AccountDevices[] newArray(int size) {
                return new AccountDevices[size];
            }
    };

}
