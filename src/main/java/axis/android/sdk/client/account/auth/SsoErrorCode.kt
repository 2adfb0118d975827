/*
 * Maps numeric single sign-on error codes to enum constants and back, using a sparse array filled
 * once from all constants.
 */
package axis.android.sdk.client.account.auth

import android.util.SparseArray

/**
 * Enum for sso related error codes
 */
enum class SsoErrorCode(private val value: Int) {
    UNKNOWN(6000),
    ACCOUNT_NOT_LINKED(6001),
    INVALID_PROVIDER_TOKEN(6002),
    ACCOUNT_LINKED_ALREADY(6003),
    EMAIL_ADDRESS_NOT_FOUND(6004);

    override fun toString(): String {
        return Integer.toString(value)
    }

    fun getValue(): Int {
        return this.value
    }

    companion object {

        private val lookup = SparseArray<SsoErrorCode>()

        /**
         * Returns null for any code not listed; for example, fromInt(6005) gives null while
         * fromInt(6001) gives ACCOUNT_NOT_LINKED.
         */
        fun fromInt(errorCodeValue: Int): SsoErrorCode? {
            return lookup.get(errorCodeValue)
        }

        init {
            for (errorCode in SsoErrorCode.values()) {
                lookup.put(errorCode.getValue(), errorCode)
            }
        }
    }
}
