/*
 * Declares what content screens need from the app: account, profile, analytics, navigation and
 * resource services, plus an authorization check. Implementers supply the properties and
 * isAuthorized; isNotAuthorized comes free as its negation, so an implementer only has to answer
 * the positive question once.
 */
package axis.android.sdk.client.content

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageNavigator

interface ContentActionsContract {
    val profileActions: ProfileActions
    val accountActions: AccountActions
    val entitlementsService: EntitlementsService
    /**
     * Nullable, so callers must handle a missing resume point service.
     */
    val resumePointService: ResumePointService?
    val analyticsActions: AnalyticsActions
    val profileModel: ProfileModel
    val pageNavigator: PageNavigator
    val pageModel: PageModel
    val resourceProvider: ResourceProvider

    fun isAuthorized(): Boolean
    /**
     * Default method that simply inverts isAuthorized; override it only if both must stay
     * consistent.
     */
    fun isNotAuthorized(): Boolean {
        return !isAuthorized()
    }
}
