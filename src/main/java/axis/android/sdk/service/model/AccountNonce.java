/*
 * A Parcelable model with no fields: any two instances are equal, share one hash code, print as an
 * empty class block and write nothing to a parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A nonce of an account.
 */
public class AccountNonce implements Parcelable {
    public AccountNonce() {
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no arguments this hashes an empty array and always returns 1.
        return Objects.hash();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountNonce {\n");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator<AccountNonce> CREATOR = new Parcelable.Creator<AccountNonce>() {
        @Override
        public AccountNonce createFromParcel(Parcel in) {
            return new AccountNonce(in);
        }

        @Override
        public AccountNonce[] newArray(int size) {
            return new AccountNonce[size];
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
     * Reads nothing, matching writeToParcel, so the parcel position is left for the next value.
     */
    AccountNonce(Parcel in) {
    }
}
