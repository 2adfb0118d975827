/*
 * Represents a device authorization code but holds no fields, so equality, hashing and parceling
 * treat every instance the same.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A code to authorize a device with.
 */
public class DeviceAuthorizationCode implements Parcelable {
    public DeviceAuthorizationCode() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // With no state to compare, any two instances of exactly this class are equal; the
        // getClass check above excludes subclasses.
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for every instance, the hash of an empty argument list, which is consistent
        // with equals.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeviceAuthorizationCode {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<DeviceAuthorizationCode> CREATOR = new Parcelable.Creator<DeviceAuthorizationCode>() {
        @Override
        public DeviceAuthorizationCode createFromParcel(Parcel in) {
            return new DeviceAuthorizationCode(in);
        }

        @Override
        public DeviceAuthorizationCode[] newArray(int size) {
            return new DeviceAuthorizationCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, keeping the two in step.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    DeviceAuthorizationCode(Parcel in) {
    }
}
