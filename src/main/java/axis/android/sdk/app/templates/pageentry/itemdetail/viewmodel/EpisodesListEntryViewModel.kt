/*
 * Backs an episodes list page entry whose selected season survives being rebuilt from a store.
 * Construction derives a per-entry store key and reads any saved season position, falling back to
 * the deep-linked season. It then registers the preloaded episodes and entry properties with
 * listActions and builds an EpisodeListHelper. The class delegates flags, descriptions, positions
 * and season loading to that helper. Each episode is wrapped through convertModel, and saveToStore
 * writes the helper's selected position back under the same key.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.templates.pageentry.itemdetail.view.BaseSeasonListView
import axis.android.sdk.app.templates.pageentry.itemdetail.view.D1ListView
import axis.android.sdk.app.templates.pageentry.itemdetail.view.D2ListView
import axis.android.sdk.app.templates.pageentry.itemdetail.view.D3ListView
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.page.episodes.EpisodeUiModel
import axis.android.sdk.client.page.episodes.SeasonState
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import io.reactivex.Observable

/**
 * View model for Episodes List PageEntry
 */
class EpisodesListEntryViewModel(page: Page, pageEntry: PageEntry,
                                 contentActions: ContentActions,
                                 private val downloadActions: DownloadActions,
                                 private val itemDataHelper: ItemDataHelper,
                                 private val playbackHelper: PlaybackHelper,
                                 store: Map<Any, Any>,
                                 private val chainPlayService:ChainplayService) : ItemDetailViewModel(page, pageEntry, contentActions) {

    private val episodeListHelper: EpisodeListHelper
    val isSeasonDescAvailable: Boolean
    val isImgThumbnailAvailable: Boolean
    val positionsObservable: Observable<Int>

    private val storeKey: String

    init {
        // Must be set before extractCurrentPosition, which reads it; keying on the entry id keeps
        // two episode lists on one page from sharing a saved position.
        storeKey = STORE_KEY_PREFIX + pageEntry.id
        val selectSeasonDeepLinkPosition = extractCurrentPosition(store)
        // A missing seasons list reaches the helper as an empty list rather than null.
        val list = seasons?.items?: emptyList()
        // The helper reads the preloaded episodes and the entry's properties from the list model
        // as it is built, so they are registered first.
        updateListModelCache()
        // convertModel is passed as a function reference, which the helper uses to wrap each
        // EpisodeUiModel into an EpisodeViewModel.
        episodeListHelper = EpisodeListHelper(selectSeasonDeepLinkPosition, episodes, list,
                template, contentActions, this::convertModel)
        isSeasonDescAvailable = episodeListHelper.isSeasonDescAvailable
        isImgThumbnailAvailable = episodeListHelper.isImgThumbnailAvailable
        positionsObservable = episodeListHelper.positionsObservable
    }

    internal fun convertModel(uiModel: EpisodeUiModel) : EpisodeViewModel {
        return EpisodeViewModel(contentActions,
                playbackHelper,
                uiModel,
                downloadActions,
                itemDataHelper,
                chainPlayService,
                this::createAnalyticsModel)
    }

    /**
     * Built fresh on every call and handed to each EpisodeViewModel as a function, so an event
     * reports the helper's current item list at that moment rather than when the episode was
     * wrapped.
     */
    internal fun createAnalyticsModel(): AnalyticsUiModel {
        return AnalyticsUiModel()
                .page(page)
                .pageEntry(pageEntry)
                .itemList(episodeListHelper.getCurrentItemList())
    }

    private fun extractCurrentPosition(store: Map<Any, Any>): Int {
        // A missing entry yields null and falls back to the deep-linked season; a value written by
        // saveToStore restores the last selected season.
        val position = store[storeKey] as Int?
        return position ?: seasonDeepLinkItem
    }

    private fun updateListModelCache() {
        // The preloaded episodes are registered when the item brought them (a show's detail does
        // not); the entry's properties are registered either way.
        episodes?.let{ listActions!!.addItemList(it) }
        // listActions must be non-null by this point; the !! throws otherwise.
        listActions!!.addPageEntryProperties(template, pageEntryProperties)
    }

    /**
     * Labels follow the order of seasons.items; with prefix "Season" and season number 2 the label
     * is "Season 2". No seasons gives an empty list.
     */
    fun createSeasonSelectorList(seasonPrefix: String): List<String> {
        return seasons?.items?.map { season -> seasonPrefix + " " + season.seasonNumber } ?: emptyList()
    }

    /**
     * Templates other than D_1, D_2 and D_3 are logged as errors and give null, so callers must
     * handle a missing view.
     */
    fun createChildView(fragment: BaseFragment): BaseSeasonListView<*>? {
        val template = PageEntryTemplate.fromString(template)
        return when (template) {
            PageEntryTemplate.D_1 -> D1ListView(this, fragment)
            PageEntryTemplate.D_2 -> D2ListView(this, fragment)
            PageEntryTemplate.D_3 -> D3ListView(this, fragment)
            else -> {
                AxisLogger.instance().e("Unsupported Item Detail episode list entry template $template")
                null
            }
        }
    }

    override fun saveToStore(store: MutableMap<Any, Any>) {
        // Read back by extractCurrentPosition when a view model for the same entry is built from
        // this store.
        store[storeKey] = episodeListHelper.selectedSeasonPosition
    }

    override val description: String get() {
        // Falls back to an empty string when the current season has no description.
        return episodeListHelper.getCurrentSeasonDescription() ?: ""
    }

    fun loadSeasons(positionsObservable: Observable<Int>): Observable<SeasonState<EpisodeViewModel>> {
        // Delegates to the helper; the episodes in each SeasonState are the ones wrapped through
        // convertModel.
        return episodeListHelper.loadSeasons(positionsObservable)
    }

    companion object {

        const val MAX_LINES_DESCRIPTION = 3
        private const val STORE_KEY_PREFIX = "EpisodesListEntryViewModel"
    }
}
