/*
 * Shows an item summary's badge text in a TextView, or hides the view when there is no badge. The
 * summary's hex colors are used only when both are given; otherwise the default badge color
 * resources are used.
 */
package axis.android.sdk.client.util

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import axis.android.sdk.client.R
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

object BadgeHelper {
    val DEFAULT_TEXT_COLOR = R.color.default_badge_text_color
    val DEFAULT_BACKGROUND_COLOUR = R.color.default_badge_background_color

    fun configureBadge(badgeTextView: TextView, itemSummary: ItemSummary?) {
        // A null summary or a null or empty badge hides the view and returns, which is what lets
        // the !! below hold.
        if (itemSummary?.badge.isNullOrEmpty()) {
            badgeTextView.hide()
            return
        }

        badgeTextView.show()
        badgeTextView.text = itemSummary!!.badge

        // Text and background hex must both be present: if only one is given, both colors fall
        // back to the defaults.
        val isBadgeStyleProvided = StringUtils.isNotNullNorEmpty(itemSummary.badgeTextColorHex) &&
                StringUtils.isNotNullNorEmpty(itemSummary.badgeBackgroundColorHex)

        if(isBadgeStyleProvided) {
            setBadgeColor(
                badge = badgeTextView,
                badgeTextColor = Color.parseColor(itemSummary.badgeTextColorHex),
                badgeBackgroundColor = Color.parseColor(itemSummary.badgeBackgroundColorHex)
            )
        } else {
            setBadgeColor(badge = badgeTextView)
        }
    }

    /**
     * When the colors are omitted, the defaults are resolved against the badge's own context.
     */
    private fun setBadgeColor(badge: TextView,
                              badgeTextColor: Int = ContextCompat.getColor(badge.context, DEFAULT_TEXT_COLOR),
                              badgeBackgroundColor: Int = ContextCompat.getColor(badge.context, DEFAULT_BACKGROUND_COLOUR)) {
        badge.setTextColor(badgeTextColor)
        badge.setBackgroundColor(badgeBackgroundColor)
    }

}
