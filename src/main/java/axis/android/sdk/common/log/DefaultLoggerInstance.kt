/*
 * Applies the SDK's logging policy on top of a LogWrapper. Every public level method funnels into
 * an internalX helper, which hands internalLog the tag, message and throwable together with
 * lambdas for the wrapper's two overloads. internalLog fills in a default or truncated tag and a
 * default message, appends a source link while debug logging is on, and chooses the overload by
 * whether a throwable is present. The debugLoggingEnabled flag is the one piece of mutable state:
 * it gates the verbose and debug levels and the links.
 */
package axis.android.sdk.common.log

import axis.android.sdk.common.log.libwrapper.LogWrapper
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.objects.functional.Action3

class DefaultLoggerInstance(private val logWrapper: LogWrapper) : Logger {

    companion object {
        private const val DEFAULT_TAG_AXIS = "axis.android.sdk"
        private const val DEFAULT_MESSAGE_AXIS = "no message found"
        /**
         * Passed to LogUtils.getAndroidStudioSourceLink, which builds the link appended to
         * messages while debug logging is on.
         */
        private const val AXIS_LOGGER_CALL_STACK_INDEX = 5

        /**
         * Matches the 23-character tag limit that older Android versions enforce.
         */
        private const val MAX_LOG_TAG_LENGTH = 23
    }

    /**
     * Starts false, so v and d calls print nothing until setDebugLogging(true) is called, and no
     * level adds a source link until then.
     */
    private var debugLoggingEnabled = false

    /**
     * Besides setting the local gate, this forwards the flag so the wrapper can configure its own
     * output.
     */
    override fun setDebugLogging(debugLoggingEnabled: Boolean) {
        this.debugLoggingEnabled = debugLoggingEnabled
        logWrapper.setDebugLogging(debugLoggingEnabled)
    }

    override fun v(tag: String?, message: String?, throwable: Throwable?) {
        internalV(tag, message, throwable)
    }

    override fun v(tag: String?, message: String?) {
        internalV(tag, message)
    }

    override fun v(message: String?) {
        internalV(message = message)
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        internalD(tag, message, throwable)
    }

    override fun d(tag: String?, message: String?) {
        internalD(tag, message)
    }

    override fun d(message: String?) {
        internalD(message = message)
    }

    override fun i(tag: String?, message: String?, throwable: Throwable?) {
        internalI(tag, message, throwable)
    }

    override fun i(tag: String?, message: String?) {
        internalI(tag, message)
    }

    override fun i(message: String?) {
        internalI(message = message)
    }

    override fun w(tag: String?, message: String?, throwable: Throwable?) {
        internalW(tag, message, throwable)
    }

    override fun w(message: String?, throwable: Throwable?) {
        internalW(message = message, throwable = throwable)
    }

    override fun w(tag: String?, message: String?) {
        internalW(tag, message)
    }

    override fun w(message: String?) {
        internalW(message = message)
    }

    override fun e(tag: String?, message: String?, throwable: Throwable?) {
        internalE(tag, message, throwable)
    }

    override fun e(message: String?, throwable: Throwable?) {
        internalE(message = message, throwable = throwable)
    }

    override fun e(tag: String?, message: String?) {
        internalE(tag, message)
    }

    override fun e(message: String?) {
        internalE(message = message)
    }

    /**
     * Supplies a fixed message so the throwable is still logged under a readable line.
     */
    override fun e(throwable: Throwable?) {
        internalE(message = "An error has occurred: ", throwable = throwable)
    }

    override fun wtf(tag: String?, message: String?, throwable: Throwable?) {
        internalWtf(tag, message, throwable)
    }

    override fun wtf(message: String?, throwable: Throwable?) {
        internalWtf(message = message, throwable = throwable)
    }

    override fun wtf(tag: String?, message: String?) {
        internalWtf(tag, message)
    }

    override fun wtf(message: String?) {
        internalWtf(message = message)
    }

    /**
     * For example, null or "" becomes "axis.android.sdk", and a 30-character tag keeps only its
     * first 23 characters. A tag of exactly 23 characters passes unchanged.
     */
    private fun validateTag(tag: String?): String {
        return when {
            tag.isNullOrEmpty() -> {
                DEFAULT_TAG_AXIS
            }
            tag!!.length > MAX_LOG_TAG_LENGTH -> {
                tag.substring(0, MAX_LOG_TAG_LENGTH)
            }
            else -> {
                tag
            }
        }
    }

    /**
     * A null or empty message becomes "no message found" with no link, even when addAsLink is
     * true. For other messages, the link is appended only when addAsLink is true.
     */
    private fun validateMessage(message: String?, addAsLink: Boolean): String =
            if (message.isNullOrEmpty()) DEFAULT_MESSAGE_AXIS else
                if (addAsLink) message + LogUtils.getAndroidStudioSourceLink(AXIS_LOGGER_CALL_STACK_INDEX) else message

    /**
     * The verbose level is discarded unless debug logging is on, and internalD does the same for
     * debug. Info, warn, error and wtf always reach the wrapper.
     */
    private fun internalV(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (debugLoggingEnabled) {
            internalLog(Triple(tag, message, throwable),
                    { s1, s2, th -> logWrapper.v(s1, s2, th) },
                    { s1, s2 -> logWrapper.v(s1, s2) })
        }
    }

    private fun internalD(tag: String? = null, message: String?, throwable: Throwable? = null) {
        if (debugLoggingEnabled) {
            internalLog(Triple(tag, message, throwable),
                    { s1, s2, th -> logWrapper.d(s1, s2, th) },
                    { s1, s2 -> logWrapper.d(s1, s2) })
        }
    }

    private fun internalI(tag: String? = null, message: String?, throwable: Throwable? = null) {
        internalLog(Triple(tag, message, throwable),
                { s1, s2, th -> logWrapper.i(s1, s2, th) },
                { s1, s2 -> logWrapper.i(s1, s2) })
    }

    private fun internalW(tag: String? = null, message: String?, throwable: Throwable? = null) {
        internalLog(Triple(tag, message, throwable),
                { s1, s2, th -> logWrapper.w(s1, s2, th) },
                { s1, s2 -> logWrapper.w(s1, s2) })
    }

    private fun internalE(tag: String? = null, message: String?, throwable: Throwable? = null) {
        internalLog(Triple(tag, message, throwable),
                { s1, s2, th -> logWrapper.e(s1, s2, th) },
                { s1, s2 -> logWrapper.e(s1, s2) })
    }

    private fun internalWtf(tag: String? = null, message: String?, throwable: Throwable? = null) {
        internalLog(Triple(tag, message, throwable),
                { s1, s2, th -> logWrapper.wtf(s1, s2, th) },
                { s1, s2 -> logWrapper.wtf(s1, s2) })
    }

    /**
     * The wrapper never receives a null tag or message. For example, e("net", "fail", null) goes
     * to the two-argument overload, while a non-null throwable selects the three-argument one.
     */
    private fun internalLog(params: Triple<String?, String?, Throwable?>,
                            logWithThrowable: Action3<String, String, Throwable>,
                            logWithoutThrowable: Action2<String, String>) {
        val tag = validateTag(params.first)
        val message = validateMessage(params.second, debugLoggingEnabled)
        // The return inside the inline let exits internalLog itself, so exactly one of the two
        // wrapper overloads is called.
        params.third?.let {
            logWithThrowable.call(tag, message, it)
            return
        }
        logWithoutThrowable.call(tag, message)
    }

}
