/*
 * Gives a terms-and-privacy screen access to the navigator's page model, namely its update relay,
 * the current route and popping of the route stack, and opens the privacy policy legal page. It
 * keeps no state of its own beyond the navigator and model taken at construction.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel

import axis.android.sdk.client.base.viewmodel.BaseViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.service.model.PageSummary
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import kotlin.Pair

class ScaleTermsAndPrivacyViewModel @Inject constructor(
        contentActions: ContentActions
) : BaseViewModel() {

    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    private val pageModel: PageModel = pageNavigator.pageModel

    override fun init() {
    }

    /**
     * Returns the model's relay itself, so a subscriber sees only the (StackAction, key) pairs
     * published after it subscribes.
     */
    fun getPageUpdates(): PublishRelay<Pair<StackAction, String>> = pageModel.updateAction

    fun getPageRoute(): PageRoute? = pageModel.pageRoute

    fun popPageRouteStack() {
        pageModel.popPageRouteStack()
    }

    /**
     * The extras (false, PRIVACY_POLICY, null) make ScaleLegalsViewModel treat the page as a
     * not-yet-accepted privacy policy, so its checkPendingLegalToAccept later moves on to the
     * terms page.
     */
    fun openPrivacyPolicyPage(){
        val key = StaticPage.SCALE_LEGAL.toString()
        val pageSummary = PageSummary().isStatic(true)
                .isSystemPage(true)
                .key(key)
                .template(PageTemplate.STATIC_TEMPLATE.toString())
        val pageRoute = PageRoute(pageSummary, key, null, null, PageTemplate.STATIC_TEMPLATE.toString())
        pageRoute.extras = Triple(false, ScaleLegalsViewModel.ScaleLegalType.PRIVACY_POLICY, null)
        pageNavigator.changePageWithRoute(key, false, pageRoute)
    }
}
