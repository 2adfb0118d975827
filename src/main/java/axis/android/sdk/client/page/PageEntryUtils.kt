/*
 * Reads a Page's entries, treating a null page as having none, and picks the image type a branded
 * row template should use. The choice comes from the template's variant number, or for variant 1
 * from the first image key in the entry's list that ImageType accepts.
 */
package axis.android.sdk.client.page

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.PB_1
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.PB_2
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.PB_3
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.PB_4
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SB_1
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SB_2
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SB_3
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SB_4
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.TB_1
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.TB_2
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.TB_3
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.TB_4
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

object PageEntryUtils {

    fun getPageEntries(page: Page?): List<PageEntry> {
        return page?.entries.orEmpty()
    }

    /**
     * Matches the template string exactly and returns the first such entry; it returns null when
     * there is no match or the page is null.
     */
    @JvmStatic
    fun getFirstAvailablePageEntry(page: Page?, pageEntryTemplate: String) =
        getPageEntries(page).firstOrNull { pageEntry -> pageEntry.template == pageEntryTemplate }

    @JvmStatic
    fun getImageTypeForBrandedRow(pageEntry: PageEntry): ImageType? {
        val type = PageEntryTemplate.fromString(pageEntry.template)

        // Variant 1 uses the list's own images, variant 2 always uses "brand", and variants 3 and
        // 4 use "tile"; for example TB_3 yields the "tile" type. Any other template yields null.
        return when (type) {
            PB_1, TB_1, SB_1 -> getFirstValidImageType(pageEntry)
            PB_2, TB_2, SB_2 -> ImageType.fromString("brand")
            PB_3, TB_3, SB_3, PB_4, TB_4, SB_4 -> ImageType.fromString("tile")
            else -> null
        }
    }

    private fun getFirstValidImageType(pageEntry: PageEntry): ImageType? {
        val images = pageEntry.list?.images
        images?.let {
            // Keys are tried in the map's iteration order. A key that makes ImageType.fromString
            // throw IllegalStateException is logged and skipped. A null list, null images or no
            // valid key returns null.
            for (entry in images.entries) {
                val imageType = entry.key
                try {
                    return ImageType.fromString(imageType)
                } catch (e: IllegalStateException) {
                    AxisLogger.instance().e("Not a valid image type", e)
                }
            }
        }
        return null
    }
}
