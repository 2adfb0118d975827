package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * DeviceRegistrationWindow
 */
public class DeviceRegistrationWindow implements Parcelable {
    @SerializedName("periodDays")
    private Integer periodDays = null;

    @SerializedName("limit")
    private Integer limit = null;

    @SerializedName("remaining")
    private Integer remaining = null;

    @SerializedName("startDate")
    private DateTime startDate = null;

    @SerializedName("endDate")
    private DateTime endDate = null;

    public DeviceRegistrationWindow() {
    }

    public DeviceRegistrationWindow periodDays(Integer periodDays) {
        this.periodDays = periodDays;
        return this;
    }

    /**
     * The number of days a de/registration period runs for.
     *
     * @return periodDays
     **/
    @ApiModelProperty(required = true, value = "The number of days a de/registration period runs for.")
    public Integer getPeriodDays() {
        return periodDays;
    }

    public void setPeriodDays(Integer periodDays) {
        this.periodDays = periodDays;
    }

    public DeviceRegistrationWindow limit(Integer limit) {
        this.limit = limit;
        return this;
    }

    /**
     * The maximum de/registrations that can be made in a period.
     *
     * @return limit
     **/
    @ApiModelProperty(required = true, value = "The maximum de/registrations that can be made in a period.")
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public DeviceRegistrationWindow remaining(Integer remaining) {
        this.remaining = remaining;
        return this;
    }

    /**
     * The remaining de/registrations that can be made in the current period.
     *
     * @return remaining
     **/
    @ApiModelProperty(required = true, value = "The remaining de/registrations that can be made in the current period.")
    public Integer getRemaining() {
        return remaining;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public DeviceRegistrationWindow startDate(DateTime startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * The start date of the current period.  This is based on the earliest device de/registrations in the past N days, where N is defined by `periodDays`.  If no device has been de/registered then start date will be from the current date.
     *
     * @return startDate
     **/
    @ApiModelProperty(required = true, value = "The start date of the current period.  This is based on the earliest device de/registrations in the past N days, where N is defined by `periodDays`.  If no device has been de/registered then start date will be from the current date. ")
    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * Nothing here derives endDate from startDate and periodDays, and each setter changes only its
     * own field. A caller that changes one of these must keep the others consistent itself. For
     * example, with periodDays 30, a start at day 0 gives an end at day 30.
     */
    public DeviceRegistrationWindow endDate(DateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * The end date of the current period.  This is based on the value of `startDate` plus the number of days defined by  `periodDays`.
     *
     * @return endDate
     **/
    @ApiModelProperty(required = true, value = "The end date of the current period.  This is based on the value of `startDate` plus the number of days defined by  `periodDays`. ")
    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceRegistrationWindow deviceRegistrationWindow = (DeviceRegistrationWindow) o;
        // All five fields are compared with null-safe Objects.equals. Because of the getClass
        // check, an instance of a subclass never equals a plain DeviceRegistrationWindow.
        return Objects.equals(this.periodDays, deviceRegistrationWindow.periodDays) &&
                Objects.equals(this.limit, deviceRegistrationWindow.limit) &&
                Objects.equals(this.remaining, deviceRegistrationWindow.remaining) &&
                Objects.equals(this.startDate, deviceRegistrationWindow.startDate) &&
                Objects.equals(this.endDate, deviceRegistrationWindow.endDate);
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields that equals compares, so equal windows always produce
        // the same hash.
        return Objects.hash(periodDays, limit, remaining, startDate, endDate);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeviceRegistrationWindow {\n");

        sb.append("    periodDays: ").append(toIndentedString(periodDays)).append("\n");
        sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
        sb.append("    remaining: ").append(toIndentedString(remaining)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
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
        // Nested output is indented one level. For example, "a\nb" becomes "a\n    b", and the
        // first line is left unindented.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<DeviceRegistrationWindow> CREATOR = new Parcelable.Creator<DeviceRegistrationWindow>() {
        @Override
        public DeviceRegistrationWindow createFromParcel(Parcel in) {
            return new DeviceRegistrationWindow(in);
        }

        @Override
        public DeviceRegistrationWindow[] newArray(int size) {
            return new DeviceRegistrationWindow[size];
        }
    };

    DeviceRegistrationWindow(Parcel in) {
        // Reads must follow the exact order and count of writeToParcel, because a Parcel is a
        // plain sequential stream. Swapping two of the Integer reads would silently swap their
        // values.
        periodDays = (Integer) in.readValue(null);
        limit = (Integer) in.readValue(null);
        remaining = (Integer) in.readValue(null);
        // DateTime is not Parcelable, so writeValue stores it as a Serializable. Reading it back
        // needs a class loader that can resolve the DateTime class.
        startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so a null field is written as a null tag
        // and reads back as null.
        dest.writeValue(periodDays);
        dest.writeValue(limit);
        dest.writeValue(remaining);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
    }
}
