package axis.android.sdk.common.log

object LogUtils {

    /**
     * Returns " (File.kt:42)" for the frame stackIndex calls up the stack, counted from this
     * method's own frame (0): the form Android Studio turns into a link in logcat. An index past
     * the end of the stack, or a frame without a file name, gives an empty string.
     */
    fun getAndroidStudioSourceLink(stackIndex: Int): String {
        val stackTrace = Throwable().stackTrace
        if (stackIndex < 0 || stackIndex >= stackTrace.size) return ""
        val element = stackTrace[stackIndex]
        val fileName = element.fileName ?: return ""
        return " ($fileName:${element.lineNumber})"
    }
}
