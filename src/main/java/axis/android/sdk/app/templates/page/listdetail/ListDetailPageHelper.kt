/*
 * Prepares a list detail page's rows. Construction at once replaces the list of every LH_1, LH_2
 * and CS_1 to CS_5 entry with the page item list from ListDetailHelper, and logs a warning for any
 * other template. The first entry is treated as the hero, and subclasses can ask whether it can
 * show a wallpaper hero image.
 */
package axis.android.sdk.app.templates.page.listdetail

import axis.android.sdk.client.page.ListDetailHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import java.text.MessageFormat

/**
 * ListDetail page helper for managing page entries/rows.
 */

open class ListDetailPageHelper(page: Page) : ListDetailHelper(page) {

    init {
        feedItemListToRows(getPageEntries())
    }

    private val heroImages: Map<String, String>?
        get() = heroPageEntry?.list?.images

    private val heroImageType: ImageType
        get() = ImageType.fromString(ImageType.WALLPAPER)

    private val heroPageEntry: PageEntry?
        get() = getPageEntries().getOrNull(HERO_PAGE_ENTRY_POSITION)

    /**
     * Checks if hero image is available to be displayed on Hero bar.
     */
    protected fun isHeroImageAvailable(): Boolean {
        // An empty entry list means there is no hero. For LH_1 and LH_2 heroes, the images read
        // here come from the page item list written in during construction.
        val entry = heroPageEntry ?: return false
        return PageUiUtils.isImageAvailable(heroImageType, heroImages) &&
                with(PageEntryTemplate.fromString(entry.template)) {
                    this == PageEntryTemplate.LFH_1 ||
                            this == PageEntryTemplate.LH_1 || this == PageEntryTemplate.LH_2
                }
    }

    /**
     * Feed row items with list items defined on source page.
     */
    private fun feedItemListToRows(pageEntries: List<PageEntry>) {
        for (pageEntry in pageEntries) {
            val pageTemplate = PageEntryTemplate.fromString(pageEntry.template)
            // Each matching entry gets the list returned by getPageItemList. No entry is removed
            // or reordered.
            when (pageTemplate) {
                PageEntryTemplate.LH_1, PageEntryTemplate.LH_2, PageEntryTemplate.CS_1, PageEntryTemplate.CS_2,
                PageEntryTemplate.CS_3, PageEntryTemplate.CS_4, PageEntryTemplate.CS_5 -> pageEntry.list = getPageItemList()
                else -> AxisLogger.instance().w(MessageFormat.format("PageEntryTemplate : {0} not identified as a CS row", pageTemplate))
            }
        }
    }

    companion object {
        private const val HERO_PAGE_ENTRY_POSITION = 0
    }
}
