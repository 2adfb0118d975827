package com.pelberix.mtclient.sdk.networking.argus

/**
 * Sealed, so a when over the state covers all four cases without an else branch.
 */
sealed class NetworkState {

    /** Represents a really disconnected state. **/
    object Disconnected : NetworkState()

    /** Represents connected state without internet access **/
    object Unavailable : NetworkState()

    /** @param type Connection Type, See Type Class for more information
     *
     * @param isMetered Represents connection is chargeable or not
     */
    data class Connected(val type: Type, val isMetered: Boolean) : NetworkState() {
        /**
         * OTHER comes only from the capability mapping. The NetworkInfo mapping turns unknown
         * types into ETHERNET.
         */
        enum class Type {
            WIFI, CELLULAR, ETHERNET, OTHER
        }
    }

    /**
     * Only definite signals are returned as `Disconnected`.
     * In all other cases where the status is not clear,
     * Error status will be returned including the message.
     */
    data class Error(val message: String, val throwable: Throwable? = null) : NetworkState()
}
