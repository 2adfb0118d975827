/*
 * Wraps the single email address sent when asking for a password reset email, and Gson maps it to
 * the email JSON key. The fluent email method and the setter both change that one field. Equality,
 * hashing and the text form depend only on it, and the parcel methods write and read it as a
 * single value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A request for a password reset email.
 */
public class PasswordResetEmailRequest implements Parcelable {
    @SerializedName("email")
    private String email = null;

    public PasswordResetEmailRequest() {
    }

    /**
     * Returns this, so the request can be built inline, e.g. new
     * PasswordResetEmailRequest().email(address).
     */
    public PasswordResetEmailRequest email(String email) {
        this.email = email;
        return this;
    }

    /**
     * The email to send the reset link to.
     *
     * @return email
     **/
    @ApiModelProperty(value = "The email to send the reset link to.")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PasswordResetEmailRequest passwordResetEmailRequest = (PasswordResetEmailRequest) o;
        // Two requests are equal when their emails match, including when both are null.
        return Objects.equals(this.email, passwordResetEmailRequest.email);
    }

    @Override
    public int hashCode() {
        return Objects.hash(email);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PasswordResetEmailRequest {\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints null for a missing email instead of throwing.
        if (o == null) {
            return "null";
        }
        // Replaces each line break with a break plus four spaces, so a value with no line breaks
        // comes back unchanged.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<PasswordResetEmailRequest> CREATOR = new Parcelable.Creator<PasswordResetEmailRequest>() {
        @Override
        public PasswordResetEmailRequest createFromParcel(Parcel in) {
            return new PasswordResetEmailRequest(in);
        }

        @Override
        public PasswordResetEmailRequest[] newArray(int size) {
            return new PasswordResetEmailRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only one value is written, so the Parcel constructor reads exactly one back.
        out.writeValue(email);
    }

    PasswordResetEmailRequest(Parcel in) {
        email = (String) in.readValue(null);
    }
}
