/*
 * Carries an error that the service sent back: a numeric code and a message, each optional and
 * mapped from the JSON keys "code" and "message". Both fields feed equals, hashCode and toString.
 * Both are written to and read from a Parcel in the order code, then message.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * An error returned by the service.
 */
public class ServiceError implements Parcelable {
    /**
     * Boxed so that an absent code stays null instead of defaulting to 0. A caller who unboxes a
     * null getCode() into an int gets a NullPointerException.
     */
    @SerializedName("code")
    private Integer code = null;

    @SerializedName("message")
    private String message = null;

    public ServiceError() {
    }

    /**
     * Returns this so that calls chain, as in new ServiceError().code(3).message("x").
     */
    public ServiceError code(Integer code) {
        this.code = code;
        return this;
    }

    /**
     * The code of the error.
     *
     * @return code
     **/
    @ApiModelProperty(value = "The code of the error.")
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public ServiceError message(String message) {
        this.message = message;
        return this;
    }

    /**
     * The message of the error.
     *
     * @return message
     **/
    @ApiModelProperty(value = "The message of the error.")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceError serviceError = (ServiceError) o;
        return Objects.equals(this.code, serviceError.code) &&
                Objects.equals(this.message, serviceError.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        // For code 3 and message "x", this builds "class ServiceError {\n    code: 3\n    message:
        // x\n}".
        StringBuilder sb = new StringBuilder();
        sb.append("class ServiceError {\n");
        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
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

    public static final Parcelable.Creator<ServiceError> CREATOR = new Parcelable.Creator<ServiceError>() {
        @Override
        public ServiceError createFromParcel(Parcel in) {
            return new ServiceError(in);
        }

        @Override
        public ServiceError[] newArray(int size) {
            return new ServiceError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the order in which the Parcel constructor reads the values back. Swapping
        // these two lines without swapping the two reads would cast the Integer to String and
        // throw a ClassCastException.
        out.writeValue(code);
        out.writeValue(message);
    }

    ServiceError(Parcel in) {
        // readValue returns null where a null was written, so absent fields stay absent after the
        // round trip.
        code = (Integer) in.readValue(null);
        message = (String) in.readValue(null);
    }
}
