/*
 * Exposes the item detail of a page entry (a movie, show, season or episode) as properties ready
 * for display by detail page templates. Field reads go through an ItemDetailHelper built once at
 * construction, and services are reached through the ContentActions passed in. Properties that
 * depend on the page template use treatAsMovie to choose between the item itself and its parent
 * show. Analytics events are built through AnalyticsActions. Callers must call bind with a
 * CompositeDisposable before profile updates reach populateProfileAction.
 */
package axis.android.sdk.client.templates.pageentry.base.viewmodel

import android.content.Context

import axis.android.sdk.client.R
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ItemDetailType
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.page.ItemDetailHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.AppConfigGeneral
import axis.android.sdk.service.model.Classification
import axis.android.sdk.service.model.ClassificationSummary
import axis.android.sdk.service.model.Credit
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Locale

/**
 * ViewModel abstraction for item detail page entry use cases.
 */
abstract class BaseItemDetailViewModel(page: Page, pageEntry: PageEntry, val contentActions: ContentActions) : BaseItemEntryViewModel(page, pageEntry) {

    /**
     * Created once in init from itemDetail; seasons, episodes, credits, offers and trailer
     * availability are all read from it.
     */
    protected val itemDetailHelper: ItemDetailHelper

    /**
     * Filled on the first access of sortedSeasons that finds season items, and never cleared
     * afterwards.
     */
    private val sortedSeasonItems = mutableListOf<ItemSummary>()

    protected val analyticsActions: AnalyticsActions

    /**
     * Receives every ProfileModel action only after bind has subscribed it to the profile model's
     * update stream.
     */
    val populateProfileAction: PublishRelay<ProfileModel.Action>

    private val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    protected val configModel: ConfigModel
        get() = contentActions.configActions.configModel

    protected val entitlementsService: EntitlementsService
        get() = contentActions.accountActions.entitlementsService

    protected val profileActions: ProfileActions
        get() = contentActions.profileActions

    val profileModel: ProfileModel
        get() = profileActions.getProfileModel()

    val listActions: ListActions?
        get() = contentActions.listActions

    val resumePointService: ResumePointService?
        get() = contentActions.accountActions.getResumePointService()

    val accountActions: AccountActions
        get() = contentActions.accountActions

    val publicPagePath: String?
        get() = pageNavigator.publicPagePath

    /**
     * Gives -1 for any item that is not an episode; an episode without an episode number throws.
     */
    val episodeNumber: Int
        get() = when (itemDetail!!.type) {
            ItemSummary.TypeEnum.EPISODE -> itemDetail!!.episodeNumber!!
            else -> -1
        }

    /**
     * A season reads its own number and an episode reads its parent season's number; other types
     * give -1, and a missing number throws.
     */
    val seasonNumber: Int
        get() = when (itemDetail!!.type) {
            ItemSummary.TypeEnum.SEASON -> itemDetail!!.seasonNumber!!
            ItemSummary.TypeEnum.EPISODE -> itemDetail!!.season!!.seasonNumber!!.toInt()
            else -> -1
        }

    val seasons: ItemList?
        get() = itemDetailHelper.getSeasons()

    val episodes: ItemList?
        get() = itemDetailHelper.getEpisodes()

    val orderedCredits: Map<Credit.RoleEnum, List<Credit>>
        get() = itemDetailHelper.orderedCredits

    val releaseYear: Int
        get() = itemDetailHelper.releaseYear ?: 0

    val copyright: String
        get() = itemDetailHelper.copyright ?: ""

    val episodeCount: Int?
        get() = itemDetailHelper.episodeCount

    val seasonCount: Int?
        get() = itemDetailHelper.seasonCount

    /**
     * Falls back to ASCENDING when the page entry sets no season order property.
     */
    protected val seasonOrder: PropertyValue
        get() {
            return pageEntryProperties.getCustomPropertyValue(PropertyKey.SEASON_ORDER, PropertyValue.ASCENDING)
        }

    /**
     * While seasons or their items are null or empty, the cache stays empty and is checked again
     * on each call. The internal list itself is returned, not a copy.
     */
    val sortedSeasons: List<ItemSummary>
        get() {
            if (sortedSeasonItems.isEmpty()) {
                seasons?.let {
                    it.items?.let {
                        sortedSeasonItems.addAll(it)
                        sortSeasons(sortedSeasonItems)
                    }
                }
            }
            return sortedSeasonItems
        }

    protected val offers: List<Offer>
        get() = itemDetailHelper.offers

    /**
     * Treats the first offer as the highest and gives null when there are no offers.
     */
    private val highestOffer: Offer?
        get(){
            if (offers.isNotEmpty()) {
                return offers[0]
            }
            return null
        }

    /**
     * Returns false when the entry held no ItemDetail.
     */
    protected val isItemEntitledToStream: Boolean
        get() {
            if (itemDetail != null) {
                if (entitlementsService.isItemEntitledToStream(itemDetail!!)) {
                    return true
                }
            }
            return false
        }

    /**
     * Walks up to the parent show: a season's show, an episode's season's show (with a warning
     * logged if the season is missing) or the show itself; any other type gives null.
     */
    val show: ItemDetail?
        get() {
            return when (itemDetail!!.type) {
                ItemSummary.TypeEnum.SEASON -> itemDetail!!.show
                ItemSummary.TypeEnum.EPISODE ->
                    if (itemDetail!!.season != null) {
                        itemDetail!!.season!!.show
                    } else {
                        AxisLogger.instance().w(TAG, "Could not retrieve Show Details from Season")
                        null
                    }
                ItemSummary.TypeEnum.SHOW -> itemDetail
                else -> null
            }
        }
    /**
     * Keeps at most MAX_GENRES genres, so 8 genres yield the first 6 in title case; a null genre
     * list throws.
     */
    fun getGenresWithTitleCase(): List<String?>? {
        val genres = itemDetail!!.genres!!
        return genres.take(MAX_GENRES).map { StringUtils.toTitleCase(it) }
    }

    protected val pageRoute: PageRoute?
        get() = contentActions.pageNavigator.pageModel.pageRoute

    /**
     * Gives null when the config model has no general section.
     */
    protected val imageTypeList: Map<String, String>?
        get() {
            var appConfigGeneral: AppConfigGeneral?
            val configModel = contentActions.configActions.configModel
            appConfigGeneral = configModel.general
            return if (appConfigGeneral != null) appConfigGeneral.itemImageTypes else null
        }

    val totalUserRating: Int
        get() = itemDetailHelper.totalUserRating

    val seasonDeepLinkItem: Int
        get() = itemDetailHelper.seasonDeepLinkItem

    protected val genresList: List<String>
        get() = itemDetail?.genres.orEmpty()

    protected val genrePaths: List<String>
        get() = itemDetail?.genrePaths.orEmpty()

    /**
     * Movie templates read the item itself; every other template reads the parent show, so an
     * episode page shows its show's description.
     */
    open val description: String?
        get() = when {
            treatAsMovie() -> itemDetail?.description
            else -> show?.description
        }

    val images: Map<String, String>?
        get() {
            return when {
                treatAsMovie() -> itemDetail?.images
                else -> show?.images
            }
        }

    val title: String?
        get() {
            return when {
                treatAsMovie() -> itemDetail?.title
                else -> show?.title
            }
        }

    val classificationSummary: ClassificationSummary?
        get() {
            return when {
                treatAsMovie() -> itemDetail?.classification
                else -> show?.classification
            }
        }

    /**
     * Uses integer division by 60, so a duration of 5430 becomes 90. Non-movie templates and a
     * missing duration give 0.
     */
    val duration: Int
        get() {
            return when {
                treatAsMovie() && itemDetail != null && itemDetail?.duration != null -> itemDetail!!.duration!! / 60
                else -> 0
            }
        }


    /**
     * Captured once at construction, so later changes to the helper are not reflected.
     */
    val areTrailersAvailable: Boolean

    /**
     * Runs after the superclass has cast the entry item. If that cast failed, itemDetail is null
     * and construction throws. The helper must exist before areTrailersAvailable is read.
     */
    init {
        itemDetailHelper = ItemDetailHelper(itemDetail!!)
        this.analyticsActions = contentActions.analyticsActions
        this.populateProfileAction = PublishRelay.create()

        areTrailersAvailable = itemDetailHelper.areTrailersAvailable
    }

    override fun init() {
        //nothing to do
    }

    override fun isRowEntryValid(): Boolean {
        return true
    }

    /**
     * Orders seasons by seasonNumber, and reverses the order only when the property is DESCENDING.
     * For example, seasons 1, 3, 2 become 3, 2, 1. A season without a number throws.
     */
    private fun sortSeasons(itemSummarySeasons: MutableList<ItemSummary>) {
        if (seasonOrder != null) {
            val seasonOrder = seasonOrder
            val sortEpisodesDescending = seasonOrder == PropertyValue.DESCENDING
            itemSummarySeasons.sortWith(Comparator { s1, s2 -> if (sortEpisodesDescending) s2.seasonNumber!!.compareTo(s1.seasonNumber!!) else s1.seasonNumber!!.compareTo(s2.seasonNumber!!) })
        }
    }

    /**
     * Matches the entry's own template against the template's value.
     */
    fun isTemplateAvailable(entryTemplate: PageEntryTemplate): Boolean {
        return template == entryTemplate.templateValue
    }

    fun getClassification(code: String?): Classification? {
        return configModel.getClassification(code)
    }

    /**
     * Prefers the show's available season count and falls back to the item's count. A count of 3
     * gives "3" plus the plural suffix and 1 gives the singular suffix. A count of zero or less is
     * logged as an error and yields null.
     */
    fun getSeasonCountLabel(context: Context): String? {
        var seasonCount: String? = null
        var seasonCountInt = show?.availableSeasonCount
        if (seasonCountInt == null) {
            seasonCountInt = itemDetail?.availableSeasonCount
        }
        if (seasonCountInt != null) {
            when {
                seasonCountInt > 1 -> seasonCount = seasonCountInt.toString() + " " + context.getString(R.string.txt_seasons_count_suffix)
                seasonCountInt == 1 -> seasonCount = seasonCountInt.toString() + " " + context.getString(R.string.txt_season_count_suffix)
                else -> AxisLogger.instance().e("Seasons count returned zero")
            }
        }
        return seasonCount
    }

    /**
     * Each call adds another subscription, which lives until the caller's composite is disposed.
     */
    fun bind(disposable: CompositeDisposable) {
        profileModel.updateAction.subscribe(populateProfileAction).addTo(disposable)
    }

    fun openPage(path: String?) {
        pageNavigator.changePage(Screen.forPath(path))
    }

    /**
     * Decided by the page template, not by the item type, through membership in
     * ItemDetailType.movieTypes.
     */
    fun treatAsMovie(): Boolean {
        return ItemDetailType.fromString(page.template) in ItemDetailType.movieTypes
    }

    fun treatAsShow(): Boolean {
        return ItemDetailType.fromString(page.template) in ItemDetailType.showTypes
    }

    /**
     * Lowercases the watch state with Locale.ROOT so the action string does not depend on the
     * device locale. The offer may be null when the item has none.
     */
    fun triggerItemOfferedEvent(watchState: String){
        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_OFFERED, createAnalyticsUiModel().itemSummary(pageEntry.item).action(watchState.toLowerCase(Locale.ROOT)).offer(highestOffer))
    }

    open fun triggerAnalyticsEvent(type: ItemEvent.Type?) {
        type?.let {
            // The summary is looked up by page template, unlike the offered event, which uses the
            // entry's item.
            analyticsActions.createItemEvent(it, createAnalyticsUiModel().itemSummary(itemDetailHelper.getItemSummary(page.template)))
        }
    }

    /**
     * Same lookup as the single-argument overload, with the extra detail attached to the model.
     */
    fun triggerAnalyticsEvent(type: ItemEvent.Type?, detail: Any?) {
        type?.let {
            analyticsActions.createItemEvent(it, createAnalyticsUiModel().itemSummary(itemDetailHelper.getItemSummary(page.template)).detail(detail))
        }
    }

    companion object {

        private val TAG = BaseItemDetailViewModel::class.java.getSimpleName()
        /**
         * Caps the list returned by getGenresWithTitleCase.
         */
        private const val MAX_GENRES = 6
    }
}
