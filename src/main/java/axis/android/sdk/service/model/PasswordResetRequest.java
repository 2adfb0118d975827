/*
 * Has no fields, so it carries nothing in JSON or in a parcel. Any two instances are equal, all
 * share one hash code, and toString always yields the same two-line text.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request to reset a password.
 */
public class PasswordResetRequest implements Parcelable {
    public PasswordResetRequest() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // With no fields to compare, any object of exactly this class is equal to this one.
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash with no arguments hashes an empty array and returns 1 for every instance.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PasswordResetRequest {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<PasswordResetRequest> CREATOR = new Parcelable.Creator<PasswordResetRequest>() {
        @Override
        public PasswordResetRequest createFromParcel(Parcel in) {
            return new PasswordResetRequest(in);
        }

        @Override
        public PasswordResetRequest[] newArray(int size) {
            return new PasswordResetRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing, so CREATOR just yields
     * a fresh empty instance.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    PasswordResetRequest(Parcel in) {
    }
}
