/*
 * Carries no data: any two instances are equal, each hashes to 1, and toString gives the same
 * text. Parceling writes and reads nothing.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request to make a purchase.
 */
public class PurchaseRequest implements Parcelable {
    public PurchaseRequest() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            // The exact class check keeps subclasses and other types unequal even though there are
            // no fields to compare.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no arguments, Objects.hash returns 1, so every instance shares that hash.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PurchaseRequest {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<PurchaseRequest> CREATOR = new Parcelable.Creator<PurchaseRequest>() {
        @Override
        public PurchaseRequest createFromParcel(Parcel in) {
            return new PurchaseRequest(in);
        }

        @Override
        public PurchaseRequest[] newArray(int size) {
            return new PurchaseRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written and the Parcel constructor reads nothing, so CREATOR just returns a fresh
     * empty instance.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    PurchaseRequest(Parcel in) {
    }
}
