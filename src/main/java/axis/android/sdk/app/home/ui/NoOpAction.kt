/*
 * Zero-argument callback that does nothing when invoked.
 */
package axis.android.sdk.app.home.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
