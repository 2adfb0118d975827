/*
 * Describes one subscription of an account: its code, plan id, status, start and end times, and
 * whether it is in a trial period. Gson maps each field from the JSON key named in its
 * @SerializedName, and all six fields take part in equals, hashCode and toString. writeToParcel
 * writes the six values in a fixed order, and the Parcel constructor reads them back in that same
 * order, so the two lists of fields have to change together.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A subscription of an account.
 */
public class Subscription implements Parcelable {
    @SerializedName("code")
    private String code = null;

    @SerializedName("planId")
    private String planId = null;

    /**
     * A free-form string; nothing here limits which statuses are allowed.
     */
    @SerializedName("status")
    private String status = null;

    /**
     * Joda DateTime values. Equality compares both the instant and the chronology, including its
     * time zone, so the same instant in two different zones is not equal.
     */
    @SerializedName("startDate")
    private DateTime startDate = null;

    @SerializedName("endDate")
    private DateTime endDate = null;

    /**
     * Boxed so that null can mean "not stated", as distinct from false. Unboxing a null
     * getIsTrialPeriod() into a boolean throws a NullPointerException.
     */
    @SerializedName("isTrialPeriod")
    private Boolean isTrialPeriod = null;

    public Subscription() {
    }

    public Subscription code(String code) {
        this.code = code;
        return this;
    }

    /**
     * The code of the subscription.
     *
     * @return code
     **/
    @ApiModelProperty(value = "The code of the subscription.")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Subscription planId(String planId) {
        this.planId = planId;
        return this;
    }

    /**
     * The id of the plan subscribed to.
     *
     * @return planId
     **/
    @ApiModelProperty(value = "The id of the plan subscribed to.")
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Subscription status(String status) {
        this.status = status;
        return this;
    }

    /**
     * The status of the subscription.
     *
     * @return status
     **/
    @ApiModelProperty(value = "The status of the subscription.")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Keeps the DateTime reference it is given. Joda DateTime is immutable, so the caller cannot
     * change the value afterwards.
     */
    public Subscription startDate(DateTime startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * When the subscription starts.
     *
     * @return startDate
     **/
    @ApiModelProperty(value = "When the subscription starts.")
    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public Subscription endDate(DateTime endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * When the subscription ends.
     *
     * @return endDate
     **/
    @ApiModelProperty(value = "When the subscription ends.")
    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public Subscription isTrialPeriod(Boolean isTrialPeriod) {
        this.isTrialPeriod = isTrialPeriod;
        return this;
    }

    /**
     * True during a trial period.
     *
     * @return isTrialPeriod
     **/
    @ApiModelProperty(value = "True during a trial period.")
    public Boolean getIsTrialPeriod() {
        return isTrialPeriod;
    }

    public void setIsTrialPeriod(Boolean isTrialPeriod) {
        this.isTrialPeriod = isTrialPeriod;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Subscription subscription = (Subscription) o;
        // Through Objects.equals, any of the six fields can be null on both sides and still match.
        return Objects.equals(this.code, subscription.code) &&
                Objects.equals(this.planId, subscription.planId) &&
                Objects.equals(this.status, subscription.status) &&
                Objects.equals(this.startDate, subscription.startDate) &&
                Objects.equals(this.endDate, subscription.endDate) &&
                Objects.equals(this.isTrialPeriod, subscription.isTrialPeriod);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, so equal subscriptions get equal hash
        // codes.
        return Objects.hash(code, planId, status, startDate, endDate, isTrialPeriod);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Subscription {\n");
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        // A Joda DateTime prints as ISO 8601 text, so each date fits on one line.
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        sb.append("    isTrialPeriod: ").append(toIndentedString(isTrialPeriod)).append("\n");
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

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(code);
        out.writeValue(planId);
        out.writeValue(status);
        // DateTime is not Parcelable, so writeValue stores it through Java serialization.
        out.writeValue(startDate);
        out.writeValue(endDate);
        out.writeValue(isTrialPeriod);
    }

    Subscription(Parcel in) {
        code = (String) in.readValue(null);
        planId = (String) in.readValue(null);
        status = (String) in.readValue(null);
        // Passing DateTime's class loader lets the serialized value be resolved to that class when
        // it is read back.
        startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        // Read last because isTrialPeriod is the last value written.
        isTrialPeriod = (Boolean) in.readValue(null);
    }
}
