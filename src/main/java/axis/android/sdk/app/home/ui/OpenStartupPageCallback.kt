/*
 * Callback taking Unit that makes the held activity open its startup page.
 */
package axis.android.sdk.app.home.ui

internal class OpenStartupPageCallback(private val activity: MainActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.openStartupPage()
    }
}
