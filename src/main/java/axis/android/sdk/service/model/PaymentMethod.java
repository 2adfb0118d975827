/*
 * Like the other fieldless models, it has no state. Every PaymentMethod equals every other, hashes
 * to 1, prints the same fixed text and writes nothing to a parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A payment method of an account.
 */
public class PaymentMethod implements Parcelable {
    public PaymentMethod() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Reached only when o is exactly a PaymentMethod, and with no fields nothing else can
        // differ.
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 1 for all instances, consistent with equals treating them all as equal.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PaymentMethod {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the parcel empty, and the Parcel constructor likewise reads nothing, so the two stay
     * in step.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    PaymentMethod(Parcel in) {
    }
}
