/*
 * Routes all logging through one shared logger that can be swapped out. Callers fetch it through
 * instance(), and initialise swaps in a configured replacement. Until then the default logger sits
 * on a wrapper whose methods all do nothing.
 */
package axis.android.sdk.common.log

/**
 * Holds the app's one [Logger]. Until [initialise] is called, messages are dropped.
 */
object AxisLogger {

    /**
     * Marked volatile so that a logger set on one thread is seen by threads that log afterwards,
     * without any locking.
     */
    @Volatile
    private var logger: Logger = DefaultLoggerInstance(NoLogWrapper)

    /**
     * Replaces the logger and sets its debug logging (verbose and debug output, source links).
     */
    @JvmStatic
    fun initialise(logger: Logger, debugLoggingEnabled: Boolean) {
        // Debug logging is configured before the swap, so no caller can obtain the new logger
        // before it is set up.
        logger.setDebugLogging(debugLoggingEnabled)
        this.logger = logger
    }

    /**
     * A caller that keeps the returned logger goes on using it after a later initialise, so fetch
     * it on each use to pick up the swap.
     */
    @JvmStatic
    fun instance(): Logger = logger

    private object NoLogWrapper : axis.android.sdk.common.log.libwrapper.LogWrapper {
        override fun setDebugLogging(enabled: Boolean) {}
        override fun v(tag: String?, message: String?, throwable: Throwable?) {}
        override fun v(tag: String?, message: String?) {}
        override fun d(tag: String?, message: String?, throwable: Throwable?) {}
        override fun d(tag: String?, message: String?) {}
        override fun i(tag: String?, message: String?, throwable: Throwable?) {}
        override fun i(tag: String?, message: String?) {}
        override fun w(tag: String?, message: String?, throwable: Throwable?) {}
        override fun w(tag: String?, message: String?) {}
        override fun e(tag: String?, message: String?, throwable: Throwable?) {}
        override fun e(tag: String?, message: String?) {}
        override fun wtf(tag: String?, message: String?, throwable: Throwable?) {}
        override fun wtf(tag: String?, message: String?) {}
    }
}
