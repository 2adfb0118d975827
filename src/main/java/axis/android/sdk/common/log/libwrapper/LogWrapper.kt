package axis.android.sdk.common.log.libwrapper

/**
 * The logging library behind [axis.android.sdk.common.log.DefaultLoggerInstance]. Tag and message
 * arrive already checked; each level has an overload with and without a throwable.
 */
interface LogWrapper {

    fun setDebugLogging(enabled: Boolean)

    fun v(tag: String?, message: String?, throwable: Throwable?)

    fun v(tag: String?, message: String?)

    fun d(tag: String?, message: String?, throwable: Throwable?)

    fun d(tag: String?, message: String?)

    fun i(tag: String?, message: String?, throwable: Throwable?)

    fun i(tag: String?, message: String?)

    fun w(tag: String?, message: String?, throwable: Throwable?)

    fun w(tag: String?, message: String?)

    fun e(tag: String?, message: String?, throwable: Throwable?)

    fun e(tag: String?, message: String?)

    fun wtf(tag: String?, message: String?, throwable: Throwable?)

    fun wtf(tag: String?, message: String?)
}
