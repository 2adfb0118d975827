/*
 * Has no fields, so all Purchase instances are equal, hash to 1, print the same fixed text and add
 * nothing to a parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A purchase of an account.
 */
public class Purchase implements Parcelable {
    public Purchase() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Any other object of exactly this class is equal, since no field can differ.
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash with no arguments returns 1 for every instance, matching equals.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Purchase {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in);
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, in step with the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    Purchase(Parcel in) {
    }
}
