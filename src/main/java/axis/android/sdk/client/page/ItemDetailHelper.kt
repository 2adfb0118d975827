/*
 * Wraps one ItemDetail and derives related objects from its item type, walking up from an episode
 * to its season and from a season to its show to reach the show, the season and the season and
 * episode lists. For unsupported types these lookups throw IllegalStateException; a missing parent
 * logs a warning and yields null. Credits are reordered into directors, actors and other roles,
 * each bucket capped, and can then be grouped by role. No state is cached, so every property reads
 * the wrapped detail again on each access.
 */
package axis.android.sdk.client.page

import axis.android.sdk.client.content.itementry.ItemDetailType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Credit
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import java.util.Objects

/**
 * Wrapping class to handle ItemDetail objects for server returned ItemDetail or ItemDetail within a page
 */
open class ItemDetailHelper(val itemDetail: ItemDetail) {
    companion object {
        /**
         * The cap applies separately to each of the three buckets built by sortedCredits, so at
         * most 60 credits come out in total.
         */
        private val MAX_NUMBER_CAST = 20
    }

    val offers: List<Offer>
        get() = itemDetail.getOffers()

    val credits: List<Credit>
        get() = itemDetail.getCredits()

    val trailers: List<ItemSummary>
        get() = itemDetail.getTrailers()

    val releaseYear: Int?
        get() = itemDetail.getReleaseYear()

    val copyright: String?
        get() = itemDetail.getCopyright()

    val episodeCount: Int?
        get() = itemDetail.getEpisodeCount()

    val seasonCount: Int?
        get() {
            // Prefers the show's available season count and falls back to the item's own count
            // when the show or its count is null; getShow throws for types other than movie, show,
            // custom asset, season and episode.
            val show = getShow()
            return if (show?.getAvailableSeasonCount() != null)
                show.getAvailableSeasonCount()
            else itemDetail.getAvailableSeasonCount()
        }


    val areTrailersAvailable: Boolean
        get() = !trailers.isEmpty()

    private val itemId: String
        get() = itemDetail.getId()

    /**
     * Throws NullPointerException, with the page id in the message, when the page carries no item
     * detail.
     */
    constructor(page: Page) : this(Objects.requireNonNull(page.getItem(), "ItemDetail is not available for page id :" + page.getId()))

    fun getShow(): ItemDetail? {
        when (itemDetail.getType()) {
            ItemSummary.TypeEnum.MOVIE, ItemSummary.TypeEnum.SHOW, ItemSummary.TypeEnum.CUSTOMASSET -> return itemDetail
            ItemSummary.TypeEnum.SEASON -> return itemDetail.getShow()
            // An episode reaches its show only through its season, so an episode without a season
            // logs a warning and returns null instead of throwing.
            ItemSummary.TypeEnum.EPISODE -> if (itemDetail.getSeason() != null) {
                return itemDetail.getSeason().getShow()
            } else {
                AxisLogger.instance().w("Could not retrieve Show Details from Season")
                return null
            }
            else -> throw IllegalStateException("${itemDetail.getType()} is not supported to retrieve a show detail object")
        }
    }

    fun getSeasons(): ItemList? {
        when (itemDetail.getType()) {
            ItemSummary.TypeEnum.MOVIE, ItemSummary.TypeEnum.SHOW -> return itemDetail.getSeasons()
            ItemSummary.TypeEnum.SEASON -> if (itemDetail.getShow() != null) {
                return itemDetail.getShow().getSeasons()
            } else {
                AxisLogger.instance().w("Could not retrieve Season list")
                return null
            }
            ItemSummary.TypeEnum.EPISODE -> if (itemDetail.getSeason() != null && itemDetail.getSeason().getShow() != null) {
                return itemDetail.getSeason().getShow().getSeasons()
            } else {
                AxisLogger.instance().w("Could not retrieve Season list from Show")
                return null
            }
            else -> throw IllegalStateException("${itemDetail.getType()} is not supported to retrieve a ItemList of seasons")
        }
    }

    fun getEpisodes(): ItemList? {
        when (itemDetail.getType()) {
            ItemSummary.TypeEnum.MOVIE, ItemSummary.TypeEnum.SHOW, ItemSummary.TypeEnum.SEASON -> return itemDetail.getEpisodes()
            ItemSummary.TypeEnum.EPISODE -> if (itemDetail.getSeason() != null) {
                return itemDetail.getSeason().getEpisodes()
            } else {
                AxisLogger.instance().w("Could not retrieve Episode list from Season")
                return null
            }
            else -> throw IllegalStateException("${itemDetail.getType()} is not supported to retrieve a ItemList of episodes")
        }
    }

    /**
     * Season templates get the season, which throws unless the item is a season or episode; show
     * templates get the show; any other key returns the wrapped item itself.
     */
    fun getItemSummary(pageKey: String): ItemSummary? {
        return if (ItemDetailType.isSeasonDetail(pageKey))
            season
        else if (ItemDetailType.isShowDetail(pageKey))
            getShow()
        else itemDetail
    }

    private val season: ItemDetail?
        get() {
            when (itemDetail.getType()) {
                ItemSummary.TypeEnum.SEASON -> return itemDetail
                ItemSummary.TypeEnum.EPISODE -> return itemDetail.getSeason()
                else -> throw IllegalStateException("${itemDetail.getType()} is not supported to retrieve a season detail object")
            }
        }

    fun getSecondaryActionItemIds(): String? {
        when (itemDetail.getType()) {
            // When no show is reachable, the item's own id is used, so a non-null id is always
            // returned.
            ItemSummary.TypeEnum.SHOW, ItemSummary.TypeEnum.SEASON, ItemSummary.TypeEnum.EPISODE -> {
                return getShow()?.getId() ?: itemId
            }
            else -> {}
        }

        return itemId
    }

    val sortedCredits: List<Credit>
        get() {
            if (credits.isNotEmpty()) {
                // grab all credits
                val fixedSizeCast = ArrayList<Credit>()
                val directors = ArrayList<Credit>()

                val remainingOtherCredits = ArrayList<Credit>()

                val allCredits = ArrayList<Credit>(credits.size)

                // Directors come first, then actors, then all other roles, and each bucket keeps
                // only the first 20 credits in input order.
                for (c in credits) {
                    when (c.role) {
                        Credit.RoleEnum.ACTOR -> addCreditWithSort(fixedSizeCast, c, false)
                        Credit.RoleEnum.DIRECTOR -> addCreditWithSort(directors, c, false)
                        else -> addCreditWithSort(remainingOtherCredits, c, true)
                    }
                }
                allCredits.addAll(directors)
                allCredits.addAll(fixedSizeCast)
                allCredits.addAll(remainingOtherCredits)

                return allCredits
            }
            return emptyList()
        }

    private fun addCreditWithSort(creditList: MutableList<Credit>, credit: Credit, isSort: Boolean) {
        if (creditList.size < MAX_NUMBER_CAST) {
            creditList.add(credit)
            if (isSort) {
                // Only the other-roles bucket is sorted by role, using enum order, which makes
                // equal roles adjacent for orderedCredits; the sort is stable, so equal roles keep
                // their arrival order.
                creditList.sortWith(Comparator { o1, o2 -> o1.getRole().compareTo(o2.getRole()) })
            }
        }
    }

    val orderedCredits: Map<Credit.RoleEnum, List<Credit>>
        get() {
            val credits = sortedCredits
            val creditGroup = LinkedHashMap<Credit.RoleEnum, List<Credit>>()
            if (credits.isNotEmpty()) {
                // Splits the role-contiguous sortedCredits into subList views keyed by role, in
                // first-appearance order. For [DIRECTOR, ACTOR, ACTOR], index 1 changes role,
                // stores DIRECTOR as [0,1) and moves the start to 1; index 2 is last and matches,
                // so it stores ACTOR as [1,3). For [DIRECTOR, ACTOR], the change moves the start
                // onto the last index, and the last-element check stores ACTOR as [1,2).
                var current: Credit.RoleEnum = credits[0].getRole()
                var startIndex = 0
                for ((endIndex, c) in credits.withIndex()) {
                    val role: Credit.RoleEnum = c.getRole()
                    if (current !== role) {
                        creditGroup[current] = credits.subList(startIndex, endIndex)
                        startIndex = endIndex
                    } else if (endIndex == credits.size - 1) {
                        creditGroup[current] = credits.subList(startIndex, credits.size)
                    }
                    if (startIndex == credits.size - 1) {
                        // handle last 1 element
                        creditGroup[role] = credits.subList(startIndex, credits.size)
                    }
                    current = role
                }
            }
            return creditGroup
        }

    val seasonDeepLinkItem: Int
        get() {
            // Converts the 1-based season number to a 0-based position: season 3 gives 2, while
            // null, 0 or a negative number gives 0.
            val seasonNumber = itemDetail.getSeasonNumber()
            if (seasonNumber != null && seasonNumber > 0) {
                return seasonNumber - 1
            }
            return 0
        }

    /**
     * Return total user rating for the item
     */
    val totalUserRating: Int
        get() =
                if (itemDetail.getType() === ItemSummary.TypeEnum.SEASON && itemDetail.getShow() != null) {
                    // A season with a show reports the show's rating total; otherwise the item's
                    // own total is used, and a null total becomes 0.
                    itemDetail.getShow()!!.getTotalUserRatings() ?: 0
                } else itemDetail.getTotalUserRatings() ?: 0
}
