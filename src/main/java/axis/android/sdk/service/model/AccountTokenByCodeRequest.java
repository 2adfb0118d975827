/*
 * A request model that carries no fields, so its Parcelable round trip writes and reads nothing
 * and all instances compare equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A request for account tokens with a device code.
 */
public class AccountTokenByCodeRequest implements Parcelable {
    public AccountTokenByCodeRequest() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Only the exact class counts: a subclass instance or null is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash() over no values is the hash of an empty array, 1, the same for every
        // instance, as equals requires.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountTokenByCodeRequest {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<AccountTokenByCodeRequest> CREATOR = new Parcelable.Creator<AccountTokenByCodeRequest>() {
        @Override
        public AccountTokenByCodeRequest createFromParcel(Parcel in) {
            return new AccountTokenByCodeRequest(in);
        }

        @Override
        public AccountTokenByCodeRequest[] newArray(int size) {
            // Returns an array of nulls for the Parcelable framework to fill.
            return new AccountTokenByCodeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    AccountTokenByCodeRequest(Parcel in) {
    }
}
