/*
 * Sends a DefaultLoggerInstance calls that cover each normalisation case and checks, through a
 * recording LogWrapper, exactly which lines reach the library. The wrapper joins the level letter,
 * tag, message and the throwable's message into one string per call. The expected list therefore
 * pins the tag, the message and the order all at once.
 */
package axis.android.sdk.common.log

import axis.android.sdk.common.log.libwrapper.LogWrapper
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultLoggerInstanceTest {

    /** Records what reaches the logging library, as "level tag message [throwable]". */
    private class RecordingWrapper : LogWrapper {
        val lines = mutableListOf<String>()
        private fun add(level: String, tag: String?, message: String?, t: Throwable? = null) {
            // A throwable adds only its message, after a space; without one, nothing is appended.
            lines += "$level $tag $message" + (t?.let { " ${it.message}" } ?: "")
        }
        /**
         * This is a no-op, because the logger itself decides what debug logging lets through.
         */
        override fun setDebugLogging(enabled: Boolean) {}
        override fun v(tag: String?, message: String?, throwable: Throwable?) = add("V", tag, message, throwable)
        override fun v(tag: String?, message: String?) = add("V", tag, message)
        override fun d(tag: String?, message: String?, throwable: Throwable?) = add("D", tag, message, throwable)
        override fun d(tag: String?, message: String?) = add("D", tag, message)
        override fun i(tag: String?, message: String?, throwable: Throwable?) = add("I", tag, message, throwable)
        override fun i(tag: String?, message: String?) = add("I", tag, message)
        override fun w(tag: String?, message: String?, throwable: Throwable?) = add("W", tag, message, throwable)
        override fun w(tag: String?, message: String?) = add("W", tag, message)
        override fun e(tag: String?, message: String?, throwable: Throwable?) = add("E", tag, message, throwable)
        override fun e(tag: String?, message: String?) = add("E", tag, message)
        /**
         * wtf calls are recorded with the letter F.
         */
        override fun wtf(tag: String?, message: String?, throwable: Throwable?) = add("F", tag, message, throwable)
        override fun wtf(tag: String?, message: String?) = add("F", tag, message)
    }

    @Test
    fun normalisesTagAndMessageAndDropsVerboseAndDebugUnlessEnabled() {
        val wrapper = RecordingWrapper()
        val logger = DefaultLoggerInstance(wrapper)

        logger.d("Tag", "hidden")
        logger.v("hidden")
        // Tags longer than 23 characters are cut to their first 23, giving
        // ThisTagIsLongerThanTwen.
        logger.i("ThisTagIsLongerThanTwentyThreeChars", "info")
        // A null tag becomes axis.android.sdk, and an empty message becomes "no message found".
        logger.w(null, "")
        logger.e("Tag", "failed", IllegalStateException("boom"))

        assertEquals(listOf(
                "I ThisTagIsLongerThanTwen info",
                "W axis.android.sdk no message found",
                "E Tag failed boom"), wrapper.lines)

        logger.setDebugLogging(true)
        logger.d("Tag", "shown")
        // Four lines now: the three above plus the debug line that is let through once debug
        // logging is on.
        assertEquals(4, wrapper.lines.size)
    }
}
