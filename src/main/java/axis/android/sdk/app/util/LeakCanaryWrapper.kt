package axis.android.sdk.app.util

/**
 * Wrapper for LeakCanary reference watching; this implementation is a no-op.
 */
object LeakCanaryWrapper {

    /**
     * Has no effect, and both arguments are ignored.
     */
    fun watchReferences(reference: Any, description: String) {
    }
}
