/*
 * Pushes the user's profile, language and account details as user attributes to the Pinpoint
 * endpoint so push campaigns can target segments. initSubscribersAndSync, which a subclass must
 * call, wires profile actions and language changes to triggerSync. Each trigger goes into a relay
 * that is debounced for two seconds, so a burst of changes yields one endpoint update. With no
 * PinpointManager, triggers still flow but the sync does nothing.
 */
package axis.android.sdk.client.notif.segmentation

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.common.log.AxisLogger
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.jakewharton.rxrelay2.PublishRelay
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
open class PushSegmentationManagerBase(private val pinpointManager: PinpointManager?,
                                       private val sessionManager: SessionManager,
                                       private val profileModel: ProfileModel,
                                       private val accountModel: AccountModel) {
    companion object {
        /**
         * Quiet period in milliseconds; a sync runs only after triggers stop for this long.
         */
        private const val SYNC_DEBOUNCE_TIME = 2000L

        private const val ATTR_TAG_AXIS_SEGMENTATION = "AXIS_SEGMENTATION_TAGS"

        private const val ATTR_TAG_USER_LANGUAGE = "LANG"
        private const val ATTR_TAG_USER_FOLLOWING = "FOLLOWING"
        private const val ATTR_TAG_USER_BOOKMARKED = "BOOKMARKS"
        private const val ATTR_TAG_USER_FULLY_WATCHED = "FULLY_WATCHED"
        private const val ATTR_TAG_USER_PART_WATCHED = "PART_WATCHED"

        private const val ATTR_TAG_ACTIVE_SUBSCRIPTION_CODE = "ACTIVE_SUBSCRIPTION_CODE"
        private const val ATTR_TAG_MARKETING_ENABLED = "MARKETING_ENABLED"

        /**
         * Only these profile actions start a sync; all others are filtered out in
         * initSubscribersAndSync.
         */
        internal val PROFILE_ACTIONS_FOR_SEGMNTN = setOf(ProfileModel.Action.FOLLOW,
                ProfileModel.Action.UNFOLLOW,
                ProfileModel.Action.BOOKMARK_ADD,
                ProfileModel.Action.BOOKMARK_REMOVE,
                ProfileModel.Action.WATCHED,
                ProfileModel.Action.WATCHED_TRAILER,
                ProfileModel.Action.WATCHED_LIST_UPDATED,
                ProfileModel.Action.CURRENT_PROFILE_UPDATED,
                ProfileModel.Action.SIGN_OUT)
    }

    /**
     * The emitted value is ignored; only the timing of events matters for the debounce.
     */
    private val syncRelay: PublishRelay<Int> = PublishRelay.create()

    fun triggerSync() {
        syncRelay.accept(0)
    }

    private fun syncUserAttributes() {
        // Without a PinpointManager there is no endpoint to update, so the sync is skipped.
        val pinpointManager = pinpointManager ?: return
        val endpoint = pinpointManager.targetingClient.currentEndpoint()
        // A missing profile id is sent as an empty user id.
        endpoint.user.setUserId(profileModel.getProfileId() ?: "")
        val userAttributes = endpoint.user

        userAttributes.addUserAttribute(ATTR_TAG_AXIS_SEGMENTATION, profileModel.getSegments())
        userAttributes.addUserAttribute(ATTR_TAG_USER_LANGUAGE, listOf(sessionManager.languageCode))

        // User engagement attributes
        val following = profileModel.getFollowList()?.toList() ?: emptyList()
        userAttributes.addUserAttribute(ATTR_TAG_USER_FOLLOWING, following)
        val bookmarked = profileModel.getBookmarkedList()?.toList() ?: emptyList()
        userAttributes.addUserAttribute(ATTR_TAG_USER_BOOKMARKED, bookmarked)


        val watched = profileModel.getWatched()
        // Entries whose watched value is null, or whose isFullyWatched is null, land in neither
        // list.
        val watchedFully = watched?.keys?.filter { watched[it]?.isFullyWatched == true }
                ?: emptyList()
        val watchedInPart = watched?.keys?.filter { watched[it]?.isFullyWatched == false }
                ?: emptyList()

        userAttributes.addUserAttribute(ATTR_TAG_USER_FULLY_WATCHED, watchedFully)
        userAttributes.addUserAttribute(ATTR_TAG_USER_PART_WATCHED, watchedInPart)

        // user account
        val userSubscription = accountModel.account?.subscriptionCode ?: ""
        userAttributes.addUserAttribute(ATTR_TAG_ACTIVE_SUBSCRIPTION_CODE, listOf(userSubscription))
        val marketingOpt = accountModel.account?.marketingEnabled?.toString() ?: ""
        userAttributes.addUserAttribute(ATTR_TAG_MARKETING_ENABLED, listOf(marketingOpt))

        AxisLogger.instance().i("Updating to endpoint profile: \n" +
                "${pinpointManager.targetingClient.currentEndpoint()}")
        // This call pushes the endpoint with the attributes set above.
        pinpointManager.targetingClient.updateEndpointProfile()
    }

    protected fun initSubscribersAndSync() {
        profileModel.updateAction
                .filter { PROFILE_ACTIONS_FOR_SEGMNTN.contains(it) }
                .subscribe { triggerSync() }
        sessionManager.languageUpdateAction
                .subscribe { triggerSync() }

        syncRelay.debounce(SYNC_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .subscribe { syncUserAttributes() }

        // Forces one initial sync so the endpoint reflects the current state before any change
        // arrives.
        triggerSync()
    }
}
