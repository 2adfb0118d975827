/*
 * Holds a badge's string-resource label, color-resource background and optional pulse flag.
 */
package axis.android.sdk.client.ui.pageentry.sports

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class BadgeData(
    @StringRes val label: Int,
    @ColorRes val background: Int,
    val showPulse: Boolean = false
)
