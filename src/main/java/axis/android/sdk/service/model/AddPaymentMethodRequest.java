/*
 * A request model with no fields: any two instances are equal, hash alike, print as an empty block
 * and pass through a Parcel without writing or reading anything.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request to add a payment method.
 */
public class AddPaymentMethodRequest implements Parcelable {
    public AddPaymentMethodRequest() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass keeps subclass instances and null from being equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash of an empty array, so every instance returns 1.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AddPaymentMethodRequest {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<AddPaymentMethodRequest> CREATOR = new Parcelable.Creator<AddPaymentMethodRequest>() {
        @Override
        public AddPaymentMethodRequest createFromParcel(Parcel in) {
            return new AddPaymentMethodRequest(in);
        }

        @Override
        public AddPaymentMethodRequest[] newArray(int size) {
            return new AddPaymentMethodRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    /**
     * Consumes no parcel data, matching the empty writeToParcel.
     */
    AddPaymentMethodRequest(Parcel in) {
    }
}
