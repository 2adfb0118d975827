/*
 * Extends ItemDetailHelper with the page that carries the item. On construction it attaches the
 * item detail to each item-detail entry of the page, takes the first entry as the hero entry and
 * classifies the template as season or episode detail. Hero images and hero visibility are derived
 * from the page template, the show and that hero entry. A static helper fills the request params
 * for a detail page from its template key.
 */
package axis.android.sdk.client.page

import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemDetailType
import axis.android.sdk.client.content.itementry.SelectSeason
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Item Detail Helper class
 */
class ItemDetailPageHelper(private val itemDetailPage: Page) : ItemDetailHelper(itemDetailPage) {

    private val pageEntries: List<PageEntry>

    /**
     * Init blocks and property initializers run in declaration order, so pageEntries is set here
     * before heroPageEntry reads it; a page with null entries gets an empty list.
     */
    init {
        pageEntries = itemDetailPage.getEntries() ?: emptyList()
        feedItemDetailEntries(pageEntries)
    }

    private fun feedItemDetailEntries(pageEntries: List<PageEntry>) {
        val itemDetailEntries = pageEntries
                .filter { pageEntry -> pageEntry.getType() == PageEntry.TypeEnum.ITEMDETAILENTRY }

        for (pageEntry in itemDetailEntries) {
            // Mutates the page's own entries so that each item-detail entry carries the same
            // wrapped ItemDetail instance.
            pageEntry.setItem(itemDetail)
        }
    }

    fun getHeroImages(): Map<String, String> {
        val images: Map<String, String>?

        val pageTemplateEnum = PageTemplate.fromString(itemDetailPage.getTemplate())

        // Movie, program and channel templates use the item's own images. Every other template,
        // including an unrecognised one, uses the show's images, and getShow can throw for
        // unsupported item types; a null result becomes an empty map.
        images = if (isNotShow(pageTemplateEnum)) {
            itemDetail.getImages()
        } else {
            val show = getShow()
            show?.getImages()
        }
        return images ?: emptyMap<String, String>()
    }

    private fun isNotShow(pageTemplateEnum: PageTemplate?): Boolean {
        return pageTemplateEnum === PageTemplate.MOVIE_DETAIL
                || pageTemplateEnum === PageTemplate.PROGRAM_DETAIL
                || pageTemplateEnum === PageTemplate.CHANNEL_DETAIL
    }

    /**
     * If hero component should be displayed.
     */
    val isHeroComponentAvailable: Boolean
        get() {
            // True only when a wallpaper image is available among the hero images and the first
            // page entry uses the DH_1 or DH_2 template.
            val isImageLoadable = PageUiUtils.isImageAvailable(heroImageType, getHeroImages())
            if (isImageLoadable) {
                val pageEntryTemplate = PageEntryTemplate.fromString(heroPageEntry.getTemplate())
                return pageEntryTemplate === PageEntryTemplate.DH_1
                        || pageEntryTemplate === PageEntryTemplate.DH_2
            }
            return false
        }

    /**
     * Indexes the first entry, so building the helper on a page with no entries throws
     * IndexOutOfBoundsException.
     */
    private val heroPageEntry: PageEntry = pageEntries[HERO_PAGE_ENTRY_POSITION]

    val isSeasonDetailPage: Boolean = ItemDetailType.isSeasonDetail(itemDetailPage.getTemplate())

    private val isEpisodeDetailPage: Boolean = ItemDetailType.isEpisodeDetail(itemDetailPage.getTemplate())

    /**
     * Computed once from the page template at construction and never recomputed.
     */
    val isFocusDataValid: Boolean = isSeasonDetailPage || isEpisodeDetailPage

    companion object {
        private val HERO_PAGE_ENTRY_POSITION = 0
        @JvmStatic
        val heroImageType = ImageType.fromString("wallpaper")!!

        /**
         * Create item detail option
         *
         * @param itemDetailPageParams detail page params
         * @param pageKey              detail page template
         * @return the updated detail page params
         */
        @JvmStatic
        fun getItemDetailPageParams(itemDetailPageParams: PageParams, pageKey: String?): PageParams {

            // Show pages also preselect the first season. All other templates, including an
            // unrecognised template (null), only expand everything. The given params object is
            // modified and returned.
            val detailTypeEnum = ItemDetailType.fromString(pageKey)
            when (detailTypeEnum) {
                ItemDetailType.SHOW_DETAIL, ItemDetailType.SHOW_DETAIL_FEATURED -> {
                    itemDetailPageParams.itemDetailExpand = ExpandType.ALL.toString()
                    itemDetailPageParams.itemDetailSelectSeason = SelectSeason.FIRST.toString()
                }
                ItemDetailType.SEASON_DETAIL, ItemDetailType.SEASON_DETAIL_FEATURED, ItemDetailType.EPISODE_DETAIL, ItemDetailType.EPISODE_DETAIL_FEATURED, null -> itemDetailPageParams.itemDetailExpand = ExpandType.ALL.toString()
                else -> {}
            }
            return itemDetailPageParams
        }
    }
}
