/*
 * Describes a C1 large-list entry and derives per-item display values from an item summary. The
 * image type is picked by preference from the item's image map. The circle color comes from the
 * item's background theme. Dates are formatted through the sports helper only when showDates is
 * set.
 */
package axis.android.sdk.client.ui.pageentry.sports

import android.graphics.Color
import androidx.annotation.ColorInt
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper
import axis.android.sdk.client.util.getPrimaryColor
import axis.android.sdk.client.util.toColor
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Theme

data class C1Entry(
    private val showDates: Boolean,
    val showTitle: Boolean,
    val size: Size,
    val imageBounding: CustomFieldsHelper.ImageBounding,
    private val sportsUiHelper: SportsUiHelper,
    override val pageEntry: PageEntry,
    override val page: Page,
    val hasBigTopMargin: Boolean = true
) : LargeListEntry {
    override val type: LargeListEntryType = LargeListEntryType.C1

    /**
     * Checks "square" before "logo". A map holding both keys yields "square"; a map holding
     * neither yields null.
     */
    fun pickImageType(images: Map<String, String>): String? = IMAGE_TYPES.find { images.containsKey(it) }

    @ColorInt
    fun getCircleColor(item: ItemSummary): Int {
        // Falls back to white when the themes give no primary background color.
        return item.themes.getPrimaryColor(Theme.TypeEnum.BACKGROUND)?.toColor() ?: Color.WHITE
    }

    /**
     * Returns null whenever showDates is false, without calling the helper.
     */
    fun getDates(item: ItemSummary) = if (showDates) sportsUiHelper.formatDates(item) else null

    enum class Size { LARGE, SMALL }

    companion object {
        private val IMAGE_TYPES = listOf("square", "logo")
    }
}
