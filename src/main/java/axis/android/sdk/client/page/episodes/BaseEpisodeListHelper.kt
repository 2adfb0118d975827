/*
 * Drives a season picker and its episode list. A selected season position, pushed through a
 * reactive stream, becomes that season's episodes: they are fetched with their children expanded
 * and turned into caller-defined episode data by the supplied converter. Season details and
 * converted episode lists are cached by season id. The selected position is shared state read by
 * the title, description and item-list getters.
 */
package axis.android.sdk.client.page.episodes

import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.content.listentry.ListModel
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class BaseEpisodeListHelper<EpisodeData>(
        positionToSelect: Int,
        episodes: ItemList?,
        sortedSeasons: List<ItemSummary>,
        private val pageEntryPropertiesKey: String?,
        protected val contentActions: ContentActions,
        private val modelConverter: (uiModel: EpisodeUiModel) -> EpisodeData
) {
    var isSeasonDescAvailable: Boolean = false
        private set

    var isImgThumbnailAvailable: Boolean = false
        private set

    var isEpisodeDescAvailable: Boolean = false
        private set

    private val seasonListId: String? = episodes?.id

    protected val positionsSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    val positionsObservable: Observable<Int>
        get() = positionsSubject

    private val seasonDetails = HashMap<String, ItemDetail>() // cache of seasons (<SeasonId, Season>)
    private val viewModelsCache = HashMap<String, List<EpisodeData>>() // cache of Episode ViewModels (<SeasonId, List<ViewModel>>)

    /**
     * Season ids in display order. A position indexes into this list, so positions must lie
     * between 0 and the season count minus one, or the lookups throw.
     */
    private var itemIds = sortedSeasons.map { it.id }

    var selectedSeasonPosition = 0
        private set

    /**
     * Order matters here. The default episodes are built while selectedSeasonPosition is still 0
     * and before setupCustomProperties sets the three flags, so they belong to the first season
     * and are built with all flags false. The requested position is then stored and emitted, so
     * positionsObservable replays it to new subscribers.
     */
    init {
        setupDefaultEpisodes()
        setupCustomProperties()
        selectedSeasonPosition = positionToSelect
        positionsSubject.onNext(positionToSelect)
    }

    private fun setupDefaultEpisodes() {
        val currentItemId = getCurrentItemId()
        val defaultEpisodeList = if (seasonListId != null) listModel.getItemList(seasonListId) else null
        // contains is a substring check: a season list whose id includes the first season's id is
        // taken as that season's episodes and cached. seasonDetails stays empty, so that season is
        // still fetched by loadSeason.
        if (defaultEpisodeList != null && defaultEpisodeList.id.contains(currentItemId)) {
            defaultEpisodeList.items?.let {
                val viewModels = createEpisodeViewModels(it)
                viewModelsCache[currentItemId] = viewModels
            }
        }
    }

    private fun createEpisodeViewModels(episodes: List<ItemSummary>): List<EpisodeData> {
        return createUiModels(episodes).map { modelConverter.invoke(it) }
    }

    private fun createUiModels(episodes: List<ItemSummary>) =
            episodes.map { EpisodeUiModel(it, isEpisodeDescAvailable, isImgThumbnailAvailable) }

    private fun setupCustomProperties() {
        val entryProperties = if (pageEntryPropertiesKey != null) listModel.getEntryProperties(pageEntryPropertiesKey) else null
        if (entryProperties != null) {
            isSeasonDescAvailable = entryProperties.getBooleanPropertyValue(PropertyKey.SEASON_DESCRIPTION)
            isEpisodeDescAvailable = entryProperties.getBooleanPropertyValue(PropertyKey.EPISODE_DESCRIPTION)
            isImgThumbnailAvailable = entryProperties.getBooleanPropertyValue(PropertyKey.EPISODE_THUMBNAIL)
        }
    }

    private fun getCurrentItemId(): String = itemIds[selectedSeasonPosition]

    /**
     * distinctUntilChanged drops a repeat of the same position, checkPosition lets a subclass
     * reject a position, and switchMap drops the result of an earlier season still loading when a
     * new position arrives.
     */
    fun loadSeasons(positionsObservable: Observable<Int>): Observable<SeasonState<EpisodeData>> =
        positionsObservable
            .distinctUntilChanged()
            .filter { checkPosition(it) }
            .switchMap { updateSeason(it) }

    protected open fun checkPosition(position: Int) = true

    /**
     * The position is stored before loading, so the current-season getters switch at once and
     * return null until that season's details arrive.
     */
    internal fun updateSeason(position: Int): Observable<SeasonState<EpisodeData>> {
        selectedSeasonPosition = position
        return loadSeason()
    }

    private fun loadSeason(): Observable<SeasonState<EpisodeData>> {
        val currentItemId = getCurrentItemId()
        // A season counts as loaded only once its detail is stored. extractEpisodes writes
        // seasonDetails and viewModelsCache together, which keeps the !! below from failing on
        // this path. An uncached season emits Loading first, then a Season.
        return if (!seasonDetails.containsKey(currentItemId)) {
            val parameters = createSeasonItemParams()
            val responseObservable = contentActions.itemActions.getItem(parameters)
                    .map { detail -> SeasonState.Season(extractEpisodes(currentItemId, detail)) }
                    .toObservable()
            Observable.just<SeasonState<EpisodeData>>(SeasonState.Loading).mergeWith(responseObservable)
        } else {
            Observable.just<SeasonState<EpisodeData>>(SeasonState.Season(viewModelsCache[currentItemId]!!))
        }
    }

    private fun createSeasonItemParams(): ItemParams {
        return ItemParams(getCurrentItemId(), expandType = ExpandType.CHILDREN)
    }

    /**
     * The id is captured when the request starts, so a late reply is cached under the season it
     * was asked for even if the selection has moved since. Missing episodes become an empty list.
     */
    private fun extractEpisodes(itemId: String, itemDetail: ItemDetail): List<EpisodeData> {
        seasonDetails[itemId] = itemDetail
        val episodes = itemDetail.episodes?.items ?: emptyList()
        val viewModels = createEpisodeViewModels(episodes)
        viewModelsCache[itemId] = viewModels

        return viewModels
    }

    fun getCurrentSeasonDescription(): String? = seasonDetails[getCurrentItemId()]?.description

    fun getCurrentSeasonTitle(): String? = seasonDetails[getCurrentItemId()]?.title

    private val listModel: ListModel
        get() = contentActions.listActions.listModel

    /**
     * Prefers a list stored under the current season id and falls back to the list the helper was
     * built with; returns null when the list model holds neither.
     */
    fun getCurrentItemList(): ItemList? {
        var itemList = listModel.getItemList(getCurrentItemId())
        if (itemList == null) {
            itemList = if (seasonListId != null) listModel.getItemList(seasonListId) else null
        }
        return itemList
    }

    protected val profileModel: ProfileModel
        get() = contentActions.profileActions.getProfileModel()

}
