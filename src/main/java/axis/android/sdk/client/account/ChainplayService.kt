package axis.android.sdk.client.account

import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.service.model.NextPlaybackItem

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Finds the item to play after the given one. A signed-in user asks through the profile, so the
 * answer follows their watch history; otherwise the anonymous endpoint is used.
 */
@Singleton
class ChainplayService @Inject constructor(
    private val accountActions: AccountActions,
    private val profileActions: ProfileActions,
    private val itemActions: ItemActions
) {

    fun requestNextPlaybackItem(itemParams: ItemParams): Single<NextPlaybackItem> =
        if (accountActions.isAuthorized()) {
            profileActions.getNextPlaybackItem(itemParams)
        } else {
            itemActions.getAnonNextPlaybackItem(itemParams)
        }
}
