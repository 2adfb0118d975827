/*
 * Adapts the injected ContentActions bundle to ContentActionsContract by exposing its members
 * through property getters. Nothing is cached: each getter reads through to ContentActions or to
 * one of its actions on every access. Some values are second-level lookups: entitlements and
 * resume points come from accountActions, the profile model from profileActions and the page model
 * from pageNavigator.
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

/**
 * Holds no state of its own beyond the wrapped ContentActions.
 */
class ContentActionsImpl(private val contentActions: ContentActions) : ContentActionsContract {

    override val resourceProvider: ResourceProvider
        get() = contentActions.resourceProvider

    override val accountActions: AccountActions
        get() = contentActions.accountActions

    override val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    override val profileActions: ProfileActions
        get() = contentActions.profileActions

    override val analyticsActions: AnalyticsActions
        get() = contentActions.analyticsActions

    /**
     * Goes through the accountActions getter above, so it always reflects the current account
     * actions.
     */
    override val entitlementsService: EntitlementsService
        get() = accountActions.entitlementsService

    /**
     * Fetched afresh on each read; may be null, matching the contract.
     */
    override val resumePointService: ResumePointService?
        get() = accountActions.getResumePointService()

    override val profileModel: ProfileModel
        get() = profileActions.getProfileModel()

    /**
     * Delegates entirely to accountActions, which also drives the contract's isNotAuthorized
     * default.
     */
    override fun isAuthorized(): Boolean {
        return accountActions.isAuthorized()
    }

    /**
     * Reads the navigator's current page model at access time, not at construction.
     */
    override val pageModel: PageModel
        get() = pageNavigator.pageModel
}
