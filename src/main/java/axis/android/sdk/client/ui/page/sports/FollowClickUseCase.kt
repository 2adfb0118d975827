/*
 * Toggles following of an item optimistically: the row shows the new state at once and is reverted
 * if the follow or unfollow call fails. A 403 response is treated as the follow-limit case and
 * goes to the caller's onErrorAction instead of the page's general error handling. Every failure
 * restores the row to entry.isFollowing. When the user is not authorized, it requests sign-in and
 * returns null.
 */
package axis.android.sdk.client.ui.page.sports

import axis.android.sdk.client.base.exception.AxisApiException
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHP1Payload
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.objects.functional.Action1
import com.renrovo.scale.analytics.definition.event.ItemEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class FollowClickUseCase(private val pageVm: SportsDetailPageVm) {
    fun execute(entry: SHP1Entry, onErrorAction: Action1<Throwable>, position: Int): Disposable? {
        return if (pageVm.isAuthorized()) {
            updateFollowingState(position, !entry.isFollowing)
            val completable = if (entry.isFollowing) {
                pageVm.contentActions
                    .profileActions
                    .unfollow(entry.itemId)
            } else {
                pageVm.contentActions
                    .profileActions
                    .follow(entry.itemId)
                    .ignoreElement()
            }
            completable.subscribeBy(
                onComplete = { onFollowingChange(entry) },
                onError = {
                    if (isMaxFollowingError(it)) {
                        onErrorAction.call(it)
                        updateFollowingState(position, entry.isFollowing)
                    } else {
                        onBookmarkChangeError(entry, position, it)
                    }
                }
            )
        } else {
            pageVm.requestSignIn()
            null
        }
    }

    /**
     * This is true only for an AxisApiException whose service response code equals FORBIDDEN. Any
     * other error, including a 403 that is not an AxisApiException, gives false.
     */
    private fun isMaxFollowingError(it: Throwable) =
        it is AxisApiException && it.axisServiceError.responseCode == HttpResponseCode.FORBIDDEN.value

    private fun updateFollowingState(itemPosition: Int, isFollowing: Boolean) {
        (pageVm.pageEntryAdapter.get(itemPosition) as? SHP1Entry)
            ?.let {
                val updatedEntry = it.copy(isFollowing = isFollowing)
                val payload = SHP1Payload(isFollowing)
                pageVm.pageEntryAdapter.updateItem(itemPosition, updatedEntry, payload)
            }
    }

    /**
     * The analytics flag is the new state, because entry still holds the pre-click value.
     */
    private fun onFollowingChange(entry: SHP1Entry) {
        pageVm.trackingHelper
            .triggerAnalyticsEvent(ItemEvent.Type.ITEM_FOLLOWED, entry, !entry.isFollowing)
    }

    /**
     * Handles every failure except the 403 case: it reports the error through the page and reverts
     * the row.
     */
    private fun onBookmarkChangeError(entry: SHP1Entry, position: Int, error: Throwable) {
        pageVm.onError(error)
        updateFollowingState(position, entry.isFollowing)
    }
}
