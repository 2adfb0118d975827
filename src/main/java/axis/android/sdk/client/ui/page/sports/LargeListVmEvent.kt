/*
 * Results of large-list loading: the first items loaded, another page loaded at a position, or a
 * failure.
 */
package axis.android.sdk.client.ui.page.sports

sealed class LargeListVmEvent {
    object InitialItemsLoaded : LargeListVmEvent()
    data class NextPageLoaded(val position: Int) : LargeListVmEvent()
    object PageLoadedError : LargeListVmEvent()
}
