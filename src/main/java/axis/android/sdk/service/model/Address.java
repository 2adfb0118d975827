/*
 * Holds an account address that carries no fields, so all instances are interchangeable: equals
 * accepts any other Address, hashCode is constant, and the parcel form is empty.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The address of an account.
 */
public class Address implements Parcelable {
    public Address() {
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
        // Objects.hash with no arguments hashes an empty array, giving 1 for every instance, which
        // keeps it consistent with equals.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Address {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so a round trip yields a new empty
     * Address.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    Address(Parcel in) {
    }
}
