/*
 * Declares one accessor that implementers use to supply an AppChromecastMediaContext.
 */
package axis.android.sdk.app.player

import axis.android.sdk.app.chromecast.AppChromecastMediaContext

interface ChromecastEnabled {
    fun getAppChromecastMediaContext(): AppChromecastMediaContext
}
