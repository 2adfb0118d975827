/*
 * Lists playback lookup outcomes, each tagged with an integer code, and keeps a static table from
 * integers to HttpResponseCode values for fromInteger.
 */
package axis.android.sdk.common.playback;

import android.util.SparseArray;

import axis.android.sdk.common.network.HttpResponseCode;

public enum PlaybackLookupState {
    /**
     * Codes are not unique: this and ERROR_PIN_INCORRECT both carry 2 and many states carry 0, so
     * a code alone cannot name a state.
     */
    FILE_NOT_FOUND(2),
    PIN_REQUESTED(0),
    PLAYBACK_FILES_READY(0),
    ERROR_PIN_INCORRECT(2),
    ERROR_UNKNOWN(9),
    ERROR_NO_VALID_ENTITLEMENT(4),
    PLAYBACK_AUTHORISED(0),
    ITEM_PREPARED(0),
    DEVICE_IS_AUTHORISED(0),
    NEW_DEVICE_REGISTERED(0),
    PROMPT_DEREGISTER_DEVICE(0),
    DEVICE_REGISTRATION_LIMIT_REACHED(6),
    DEVICE_DEREGISTRATION_LIMIT_REACHED(0),
    DEVICE_REGISTRATION_ERROR(9),
    GEO_BLOCKED(1),
    CONCURRENCY_PLAYBACK_LIMIT_REACHED(5),
    TIMEOUT(8),
    OFFLINE(11);

    private static final SparseArray<HttpResponseCode> lookup;

    static {
        // Filled once at class load from HttpResponseCode, not from this enum; a later response
        // code with the same value overwrites an earlier one.
        lookup = new SparseArray<HttpResponseCode>();
        for (HttpResponseCode http : HttpResponseCode.values()) {
            lookup.put(http.getValue(), http);
        }
    }

    private final int value;

    PlaybackLookupState(int intValue) {
        this.value = intValue;
    }

    /**
     * @param templateValue the value of the response code or null
     * @return corresponding HttpResponseCode or null
     */
    public static HttpResponseCode fromInteger(Integer templateValue) {
        // Null for a null argument or an integer with no table entry.
        if (templateValue != null && lookup.get(templateValue) != null)
            return lookup.get(templateValue);
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public int getValue() {
        return value;
    }
}
