/*
 * Stands for the custom fields of the app config but declares none, so all instances behave alike:
 * equals accepts any other CustomFields, hashCode is fixed, and parceling writes and reads
 * nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Custom fields of the app config.
 */
public class CustomFields implements Parcelable {
    public CustomFields() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash() with no arguments returns 1, so every instance shares that hash, matching
        // equals.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CustomFields {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<CustomFields> CREATOR = new Parcelable.Creator<CustomFields>() {
        @Override
        public CustomFields createFromParcel(Parcel in) {
            return new CustomFields(in);
        }

        @Override
        public CustomFields[] newArray(int size) {
            return new CustomFields[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no data, and the Parcel constructor reads none, so a round trip returns a new empty
     * instance.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    CustomFields(Parcel in) {
    }
}
