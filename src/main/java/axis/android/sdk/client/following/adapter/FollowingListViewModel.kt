/*
 * Loads the followed teams and persons page by page through profileActions, turns them into titled
 * sections, and publishes the result through a replaying state stream that starts at Loading.
 * Loading starts in the constructor, so observers of state see Loading first, then either Items or
 * NoItems. A click flips the follow flag in the current Items list at once, then calls follow or
 * unfollow. On success an analytics event records the new flag. On failure the old flag is written
 * back to the same position.
 */
package axis.android.sdk.client.following.adapter

import axis.android.sdk.client.R
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.following.model.FollowingEntry
import axis.android.sdk.client.following.model.FollowingItem
import axis.android.sdk.client.following.model.FollowingTitle
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageMetadata

import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class FollowingListViewModel @Inject constructor(
    private val profileActions: ProfileActions,
    resourceProvider: ResourceProvider,
    connectivityModel: ConnectivityModel,
    deviceContext: DeviceContext
) : PageViewModel(resourceProvider, connectivityModel, deviceContext) {
    /**
     * BehaviorRelay replays its latest value, so each new subscriber to state at once gets the
     * current screen state.
     */
    private val _state: BehaviorRelay<State> = BehaviorRelay.create()

    val state: Observable<State>
        get() = _state

    /**
     * Null unless the state is Items, so clicks while loading or empty are ignored.
     */
    private val currentItems: List<FollowingEntry>?
        get() = (_state.value as? State.Items)?.items

    /**
     * Built on first use from the route registered for the follows static page; with no such route
     * it stays null and no follow events are tracked.
     */
    private val analyticsPage: Page? by lazy(LazyThreadSafetyMode.NONE) {
        pageNavigator.lookupPageRouteWithKey(StaticPage.ACCOUNT_FOLLOWS.toString())?.let { route ->
            Page().metadata(PageMetadata()).entries(emptyList()).path(route.path).template(route.template).isStatic(route.pageSummary.isStatic).key(route.pageSummary.key).title(route.pageSummary.title) as Page
        }
    }

    init {
        _state.accept(State.Loading)

        addToDisposables(loadItems()
            .subscribe(::handleItemsLoad, ::onItemsLoadError))
    }

    override fun init() {
    }

    private fun loadItems(): Single<List<ItemSummary>> =
        loadItemsIteration(ListParams().apply {
            page = 1
            pageSize = PAGE_SIZE
        }, emptyList()).map { lists -> lists.flatMap { list -> list.items } }

    // Follows the paging links, accumulating every page of results
    private fun loadItemsIteration(params: ListParams, lists: List<ItemList>): Single<List<ItemList>> =
        profileActions.getFollowingList(params)
            .flatMap { list: ItemList ->
                if (list.paging.next != null) {
                    // The same params object is changed in place, so after page 1 reports a next
                    // link, the next request asks for page 2.
                    params.page += 1
                    loadItemsIteration(params, lists + list)
                } else {
                    Single.just(lists + list)
                }
            }

    private fun itemsToState(items: List<ItemSummary>): State =
        if (items.isNotEmpty()) {
            // groupBy keeps server order within each type; items whose type is neither TEAM nor
            // PERSONA are dropped. Example: [team A, persona B, team C] gives [teams title, A, C,
            // persons title, B].
            val groupedItems = items.groupBy { it.type }

            val teams = getItemsGroup(groupedItems, ItemSummary.TypeEnum.TEAM, R.string.following_teams_title)
            val persons = getItemsGroup(groupedItems, ItemSummary.TypeEnum.PERSONA, R.string.following_persons_title)

            State.Items(teams + persons)
        } else {
            // An empty result becomes NoItems rather than Items with an empty list.
            State.NoItems
        }

    private fun getItemsGroup(groupedItems: Map<ItemSummary.TypeEnum, List<ItemSummary>>, type: ItemSummary.TypeEnum, title: Int): List<FollowingEntry> {
        val items = groupedItems[type] ?: emptyList()

        // Every loaded entry starts as followed, since the list holds what the user follows.
        val itemsList = items.map { FollowingItem(it, true) }

        if (itemsList.isNotEmpty()) {
            // The title row is added only when the group has items.
            return listOf(FollowingTitle(title)) + itemsList
        }
        return emptyList()
    }

    private fun handleItemsLoad(items: List<ItemSummary>) {
        _state.accept(itemsToState(items))
    }

    private fun onItemsLoadError(throwable: Throwable) {
        onError(throwable)
        // After a load failure the screen falls back to the empty state.
        _state.accept(State.NoItems)
    }

    /**
     * position indexes the entries including title rows; a title row yields null and is ignored,
     * and position must be in range because get throws otherwise.
     */
    fun onItemClick(position: Int) {
        val followingItem = getFollowingItem(position) ?: return

        val newFollowing = !followingItem.isFollowing

        toggleItemFollowing(position, newFollowing)

        // followingItem was read before the toggle, so isFollowing is the old flag: a followed
        // item is unfollowed. ignoreElement drops the value the follow call emits.
        val disposable = if (followingItem.isFollowing) profileActions.unfollow(followingItem.item.id)
        else profileActions.follow(followingItem.item.id).ignoreElement()

        addToDisposables(disposable.subscribeBy(onError = { onFollowError(it, position, followingItem.isFollowing) }, onComplete = { trackFollowing(followingItem.item, newFollowing) }))
    }

    private fun toggleItemFollowing(position: Int, newFollowing: Boolean) {
        // The list is copied and a new Items is emitted, so the list already published is never
        // changed in place.
        currentItems?.toMutableList()?.apply {
            getFollowingItem(position)?.let { item ->
                this[position] = item.copy(isFollowing = newFollowing)

                _state.accept(State.Items(this))
            }
        }
    }

    private fun getFollowingItem(position: Int) = currentItems?.get(position) as? FollowingItem

    private fun trackFollowing(item: ItemSummary, following: Boolean) {
        analyticsPage?.let { page ->
            val model = AnalyticsUiModel()
                .page(page)
                .itemSummary(item)
                .detail(following)

            analyticsActions.createItemEvent(ItemEvent.Type.ITEM_FOLLOWED, model)
        }
    }

    /**
     * The revert uses the same position, so it assumes the entry list has not changed since the
     * click.
     */
    private fun onFollowError(error: Throwable, position: Int, following: Boolean) {
        onError(error)

        // revert the UI change
        toggleItemFollowing(position, following)
    }

    sealed class State {
        object Loading : State()

        object NoItems : State()

        data class Items(val items: List<FollowingEntry>) : State()
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
