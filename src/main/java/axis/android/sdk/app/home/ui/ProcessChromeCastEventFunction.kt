/*
 * Turns MainActivity.processChromeCastEvent into a one-argument function object tied to one
 * activity. It can be passed wherever a (ChromecastEvent) -> Any? handler is expected, and each
 * call forwards the event to that activity.
 */
package axis.android.sdk.app.home.ui

import axis.android.sdk.chromecast.ChromecastEvent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProcessChromeCastEventFunction(activity: MainActivity) :
        FunctionReferenceImpl(1, activity, MainActivity::class.java, "processChromeCastEvent", "processChromeCastEvent(Laxis/android/sdk/chromecast/ChromecastEvent;)V", 0), (ChromecastEvent) -> Any? {
    override fun invoke(chromeCastEvent: ChromecastEvent) {
        return (this.receiver as MainActivity).processChromeCastEvent(chromeCastEvent)
    }
}
