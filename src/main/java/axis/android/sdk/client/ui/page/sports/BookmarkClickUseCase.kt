/*
 * Toggles an item's bookmark optimistically. The adapter row is flipped first, then the add or
 * remove call runs, and on failure the row is set back to the entry's old value. The passed entry
 * is read as the pre-click state throughout, so it must not be the already-updated copy. Users who
 * are not authorized are sent to sign-in and get a null Disposable; otherwise the caller owns the
 * returned subscription.
 */
package axis.android.sdk.client.ui.page.sports

import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHE1Payload
import com.renrovo.scale.analytics.definition.event.ItemEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class BookmarkClickUseCase(private val pageVm: SportsDetailPageVm) {
    fun execute(entry: SHE1Entry, position: Int): Disposable? {
        return if (pageVm.isAuthorized()) {
            updateBookmarkedState(position, !entry.isBookmarked)
            // The branch follows the pre-click value: true removes the bookmark and false adds it.
            // The add result is dropped so that both branches yield a Completable.
            val completable = if (entry.isBookmarked) {
                pageVm.contentActions
                    .profileActions
                    .removeBookmark(entry.itemId)
            } else {
                pageVm.contentActions
                    .profileActions
                    .addBookmark(entry.itemId)
                    .ignoreElement()
            }
            completable.subscribeBy(
                onComplete = { onBookmarkChange(entry) },
                onError = { onBookmarkChangeError(entry, position, it) }
            )
        } else {
            pageVm.requestSignIn()
            null
        }
    }

    private fun updateBookmarkedState(itemPosition: Int, isBookmarked: Boolean) {
        (pageVm.pageEntryAdapter.get(itemPosition) as? SHE1Entry)
            ?.let {
                val updatedEntry = it.copy(isBookmarked = isBookmarked)
                val payload = SHE1Payload.Bookmark(isBookmarked)
                pageVm.pageEntryAdapter.updateItem(itemPosition, updatedEntry, payload)
            }
    }

    private fun onBookmarkChange(entry: SHE1Entry) {
        pageVm.trackingHelper
            .triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, entry, !entry.isBookmarked)
    }

    private fun onBookmarkChangeError(entry: SHE1Entry, position: Int, error: Throwable) {
        pageVm.onError(error)
        updateBookmarkedState(position, entry.isBookmarked)
    }
}
