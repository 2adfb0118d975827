/*
 * Maps integer authorization error codes to named constants. A static SparseArray is filled once
 * from every constant so that fromInt can resolve a code by its value, and toString gives the
 * number rather than the constant name.
 */
package axis.android.sdk.client.base.network.error;

import android.util.SparseArray;

public enum ErrorCodeAuthorization {
    UNKNOWN(0),
    ACCESS_TOKEN_EXPIRED(1),
    ACCOUNT_LOCKED(2),
    ACCOUNT_DISABLED(3),
    INVALID_ACCESS_TOKEN_TYPE(4),
    INVALID_ACCESS_TOKEN_SCOPE(5),
    ACCESS_TO_RESOURCE_DENIED(6),
    ACCESS_TO_CONTENT_DENIED(7),
    ACCOUNT_CONFIRMATION_PENDING(8),
    PROFILE_LOCKED(9),
    PROFILE_DISABLED(10),
    ACCOUNT_NOT_EXIST(11);

    /**
     * Keyed by each constant's numeric value; it is filled in the static block, after the
     * constants themselves are created.
     */
    private static final SparseArray<ErrorCodeAuthorization> lookup = new SparseArray<>();

    static {
        for (ErrorCodeAuthorization item : ErrorCodeAuthorization.values()) {
            lookup.put(item.getValue(), item);
        }
    }

    private final int value;

    ErrorCodeAuthorization(int val) {
        value = val;
    }

    /**
     * Returns null for a code with no constant, for example fromInt(12), because SparseArray.get
     * returns null for a missing key.
     */
    public static ErrorCodeAuthorization fromInt(int i) {
        return lookup.get(i);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public int getValue() {
        return value;
    }
}
