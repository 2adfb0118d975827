/*
 * Derives the display state of an item detail page entry from fields and services of
 * BaseItemDetailViewModel. This covers sign-in and entitlement checks, bookmark and rating values,
 * image lookups, genre links, duration, badge and trailers. Most members are recomputed on each
 * access, and init may reorder the seasons in place.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import axis.android.sdk.app.templates.pageentry.itemdetail.model.Genre
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.base.viewmodel.BaseItemDetailViewModel
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.ItemEvent

/**
 * View model for Item Detail PageEntry
 */
open class ItemDetailViewModel(page: Page, pageEntry: PageEntry, contentActions: ContentActions) : BaseItemDetailViewModel(page, pageEntry, contentActions) {

    /**
     * Sorting happens in place on seasons.items, so every later reader of seasons sees the
     * reordered list.
     */
    override fun init() {
        sortSeasons()
    }

    val isAuthorized: Boolean
        get() = accountActions.isAuthorized()

    fun requestSignIn(): Boolean {
        return accountActions.requestSignIn()
    }

    val isBookmarked: Boolean
        get() = profileModel.isBookmarked(secondaryActionItemId)

    fun isItemEntitledToStream(itemSummary: ItemSummary): Boolean {
        return entitlementsService.isItemEntitledToStream(itemSummary)
    }

    /**
     * All three must hold: entitlement for the entry's item, the item treated as a movie, and a
     * signed-in account.
     */
    val isItemEntitledToDownload: Boolean
        get() = entitlementsService.isItemEntitledToDownload(pageEntry.item) && treatAsMovie() && isAuthorized

    val isUserRated: Boolean
        get() = yourRating != 0

    val isTotalUserRatingAvailable: Boolean
        get() = totalUserRating != 0

    val isBrandedImageAvailable: Boolean
        get() {
            val imageType = ImageType.fromString(ImageType.BRAND)
            return isImageAvailable(imageType)
        }

    fun isImageAvailable(imageType: ImageType): Boolean {
        // Looks up the image map by the type's string form; a null map counts as unavailable.
        return images?.containsKey(imageType.toString()) ?: false
    }

    val classificationName: String
        get() {
            return classificationSummary?.name ?: ""
        }

    private val yourRating: Int
        get() = profileModel?.getRating(secondaryActionItemId) ?: 0

    // prefer your rating over avg one
    val ratingStarCount: Int
        get() = (if (yourRating != 0) yourRating else averageUserRating) / 2

    /**
     * Unlike ratingStarCount, picks the source without falling back, so an unrated user gets 0;
     * ratings are halved with integer division, e.g. 7 gives 3 stars.
     */
    fun getRatingStarCount(isYourRating: Boolean): Int {
        return (if (isYourRating) yourRating else averageUserRating) / 2
    }

    val secondaryActionItemId: String
        get() = itemDetailHelper.getSecondaryActionItemIds()!!

    private val trailerList: ItemList
        get() {
            val trailers = ItemList()
            trailers.items = itemDetailHelper.trailers
            trailers.size = trailers.items?.size ?: 0
            return trailers
        }

    @Deprecated("""This method should not be used to crowbar in trailers to the VM at PageEntryFactory creation as it
      violates potential object integrity.""")
    fun updatePageEntryWithTrailers() {
        pageEntry.list = trailerList
    }

    fun createGenreModels(): List<Genre> {
        // check that we have url for every genre
        if(genrePaths.size != genresList.size) {
            AxisLogger.instance().e(TAG, "The genres and the paths are not of same size")
            return emptyList()
        }
        if(genresList.isEmpty()) return emptyList()
        val result = ArrayList<Genre>(genresList.size)
        for (i in genresList.indices) {
            result.add(Genre(StringUtils.toTitleCase(genresList[i]), genrePaths[i]))
        }
        return result
    }

    open fun getDuration(inMinutes: Boolean): Int? {
        // Divides by 60 for minutes with integer division, e.g. 5430 gives 90; a null duration
        // gives 0, and a null itemDetail throws.
        return itemDetail!!.duration?.let {
            if (inMinutes) it / 60 else it
        } ?: 0
    }

    fun triggerAnalyticsEvent(type: ItemEvent.Type?, action: String?, offer:Offer?) {
        // A null type throws here; the base analytics model is extended with the entry's item, the
        // action and the offer.
        analyticsActions.createItemEvent(type!!, createAnalyticsUiModel()
                .itemSummary(pageEntry.item)
                .action(action)
                .offer(offer))
    }

    val badge: String?
        get() = (if (treatAsMovie()) itemDetail else show!!)?.badge

    val itemSummary: ItemSummary?
        get() = itemDetail

    private fun sortSeasons() {
        // Only a DESCENDING order reorders; the comparator puts higher season numbers first, so 1,
        // 2, 3 becomes 3, 2, 1.
        if (seasonOrder != null && seasonOrder == PropertyValue.DESCENDING) {
            seasons?.items?.sortWith(Comparator { o1, o2 -> o2.seasonNumber.compareTo(o1.seasonNumber) })
        }
    }

    private val averageUserRating: Int
        get() {
            // The ?: 0 applies only to the show branch; a null movie rating becomes 0 on the next
            // line instead.
            val averageUserRatingObject = if (treatAsMovie()) itemDetail?.averageUserRating else show?.averageUserRating ?: 0
            return averageUserRatingObject?.toInt() ?: 0
        }

    companion object {
        private val TAG = "ItemDetailViewModel"
    }
}
