/*
 * Error handler that logs one fixed message under MainActivity's tag and ignores the throwable's
 * details.
 */
package axis.android.sdk.app.home.ui

import axis.android.sdk.common.log.AxisLogger

internal object CastItemErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AxisLogger.instance().e(MainActivity.TAG, "Error loading item detail from item")
    }
}
