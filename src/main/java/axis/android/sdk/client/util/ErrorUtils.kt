/*
 * Gives display text for a throwable, using "Unknown error" when the throwable is null or its
 * message is null or empty.
 */
package axis.android.sdk.client.util

import axis.android.sdk.common.util.StringUtils

object ErrorUtils {
    private const val UNKNOWN_ERROR = "Unknown error"

    fun getErrorMessage(throwable: Throwable?): String {
        return throwable?.message?.takeIf { StringUtils.isNotNullNorEmpty(it) } ?: UNKNOWN_ERROR
    }
}
