/*
 * Defines the SDK's logging contract: a switch for debug logging plus overloads for the verbose,
 * debug, info, warn, error and wtf levels. Every parameter is nullable, so the implementation must
 * supply the defaults. Only warn, error and wtf offer a message-plus-throwable overload.
 */
package axis.android.sdk.common.log

interface Logger {

    fun setDebugLogging(debugLoggingEnabled: Boolean)

    fun v(tag: String?, message: String?, throwable: Throwable?)

    fun v(tag: String?, message: String?)

    fun v(message: String?)

    fun d(tag: String?, message: String?, throwable: Throwable?)

    fun d(tag: String?, message: String?)

    fun d(message: String?)

    fun i(tag: String?, message: String?, throwable: Throwable?)

    fun i(tag: String?, message: String?)

    fun i(message: String?)

    fun w(tag: String?, message: String?, throwable: Throwable?)

    fun w(message: String?, throwable: Throwable?)

    fun w(tag: String?, message: String?)

    fun w(message: String?)

    fun e(tag: String?, message: String?, throwable: Throwable?)

    fun e(message: String?, throwable: Throwable?)

    fun e(tag: String?, message: String?)

    fun e(message: String?)

    /**
     * This is the only overload that takes a throwable without any message, so the implementation
     * must supply the text.
     */
    fun e(throwable: Throwable?)

    fun wtf(tag: String?, message: String?, throwable: Throwable?)

    fun wtf(message: String?, throwable: Throwable?)

    fun wtf(tag: String?, message: String?)

    fun wtf(message: String?)

}
