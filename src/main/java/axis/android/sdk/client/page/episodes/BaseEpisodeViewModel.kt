/*
 * Wraps one episode's display model with what its row needs: analytics events, entitlement checks,
 * its resume position and a stream of watched updates, all reached through the shared
 * ContentActions. The service getters read through ContentActions on each access instead of
 * keeping references.
 */
package axis.android.sdk.client.page.episodes

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.service.model.ItemSummary
import com.renrovo.scale.analytics.definition.event.ItemEvent
import io.reactivex.Observable

open class BaseEpisodeViewModel(val contentActions: ContentActions,
                                val episodeUiModel: EpisodeUiModel,
                                private val analyticsFactory: () -> AnalyticsUiModel) {
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    /**
     * Emits Unit each time the profile reports a WATCHED action; all other profile actions are
     * filtered out.
     */
    val watchedObservable: Observable<Unit>
        get() = profileModel.updateAction.filter { it == ProfileModel.Action.WATCHED }.map {}

    /**
     * Asks the factory for a new analytics model on every call and fills it with this episode's
     * summary and image type.
     */
    fun triggerItemEvent(eventType: ItemEvent.Type) {
        analyticsActions.createItemEvent(eventType,
                analyticsFactory.invoke()
                        .itemSummary(episodeUiModel.itemSummary)
                        .imageType(episodeUiModel.imageType))
    }

    protected fun isItemEntitled(itemSummary: ItemSummary) =
            accountActions.entitlementsService.isItemEntitledToStream(itemSummary)

    /**
     * Null when the account has no resume point service; otherwise the service's position for this
     * episode's id and duration.
     */
    val watchedPosition: Int?
        get() = resumePointService?.getWatchedPosition(episodeUiModel.itemId, episodeUiModel.duration)

    protected val accountActions: AccountActions
        get() = contentActions.accountActions

    private val resumePointService: ResumePointService?
        get() = accountActions.getResumePointService()

    protected val profileModel: ProfileModel
        get() = contentActions.profileActions.getProfileModel()

}
