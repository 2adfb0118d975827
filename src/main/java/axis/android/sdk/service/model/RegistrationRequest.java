/*
 * Has no fields, so every instance equals every other and each hashes to 1. toString always prints
 * the same fixed text, and the parcel round trip moves no data.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request to register an account.
 */
public class RegistrationRequest implements Parcelable {
    public RegistrationRequest() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only the identity and exact-class checks above can tell objects apart, so any two
        // RegistrationRequest objects are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash over zero values returns 1, consistent with all instances being equal.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RegistrationRequest {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<RegistrationRequest> CREATOR = new Parcelable.Creator<RegistrationRequest>() {
        @Override
        public RegistrationRequest createFromParcel(Parcel in) {
            return new RegistrationRequest(in);
        }

        @Override
        public RegistrationRequest[] newArray(int size) {
            return new RegistrationRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no values, matching the Parcel constructor, which reads none.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    RegistrationRequest(Parcel in) {
    }
}
