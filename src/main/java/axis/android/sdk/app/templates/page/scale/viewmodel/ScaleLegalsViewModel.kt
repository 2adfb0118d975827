/*
 * Shows one legal document, either the privacy policy or the terms, loads its text, records that
 * its version was accepted, and decides which screen comes next. init(legalData) and
 * extractArg(bundle) must run first, because they fill lateinit fields that getTitle, loadLegals
 * and the later calls read. loadLegals stores the response and posts LOAD_LEGAL_SUCCESS. Only
 * after that can getLegalText and updateLegalsVersion read it. Failures from both requests pass
 * through onError, which maps them to OFFLINE or UNKNOWN_ERROR. checkPendingLegalToAccept then
 * either sends a privacy-policy screen on to the terms screen or posts RELOAD_APP.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel

import android.os.Bundle
import android.os.Parcelable
import axis.android.sdk.app.templates.page.scale.ScaleLegalData
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.PageSummary
import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.iam.scale.models.ConfirmationRequestModel
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ScaleLegalsViewModel @Inject constructor(
        connectivityModel: ConnectivityModel,
        contentActions: ContentActions
) : BaseServiceViewModel<ScaleLegalsViewModel.State>(connectivityModel), ResponseListener {

    private val scaleAccountActions: ScaleAccountActions = contentActions.scaleActions.scaleAccountActions
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val accountActions: AccountActions = contentActions.accountActions
    private val pageNavigator: PageNavigator = contentActions.pageNavigator
    private val resourceProvider: ResourceProvider = contentActions.resourceProvider

    /**
     * Set only by init(legalData); calling getTitle before that throws because the property is
     * still uninitialised.
     */
    private lateinit var scaleLegalData: ScaleLegalData
    /**
     * Filled only in the success branch of loadLegals, so getLegalText and updateLegalsVersion
     * need a completed load first.
     */
    private lateinit var legalResponse: LegalResponse
    private var isLegalAccepted = false
    /**
     * Set by extractArg; a null bundle leaves it unset, and every when(action) below would then
     * throw.
     */
    private lateinit var action: ScaleLegalType

    enum class ScaleLegalType {
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY
    }

    enum class State {
        LOAD_LEGAL_SUCCESS, UPDATE_LEGAL_VERSION_SUCCESS,
        RELOAD_APP, OFFLINE, UNKNOWN_ERROR
    }

    override fun init() {
    }

    fun init(legalData: ScaleLegalData){
        scaleLegalData = legalData
    }

    fun extractArg(bundle: Bundle?){
        bundle?.let {
            // Route extras: first = legal already accepted, second = legal type to show
            val pageRoute = it.getParcelable<Parcelable>("page_route") as? PageRoute
            // A missing route or a first extra that is not a Boolean falls back to false, so the
            // legal is treated as not yet accepted.
            isLegalAccepted = pageRoute?.extras?.first as? Boolean ?: false
            // A missing or mistyped second extra defaults to the privacy policy.
            action = pageRoute?.extras?.second as? ScaleLegalType ?: ScaleLegalType.PRIVACY_POLICY
        }
    }

    fun isScaleLegalAccepted(): Boolean{
        return isLegalAccepted
    }

    fun getTitle(): String{
        val titleId = when(action){
            ScaleLegalType.PRIVACY_POLICY -> scaleLegalData.privacyResId
            ScaleLegalType.TERMS_AND_CONDITIONS -> scaleLegalData.termsResId
        }
        return resourceProvider.getString(titleId)
    }

    fun loadLegals(){
        // The legal type picks which request runs; the result is kept only once onSuccess fires.
        val legalResponseSingle = when(action){
            ScaleLegalType.PRIVACY_POLICY -> scaleAccountActions.getPrivacyPolicy()
            ScaleLegalType.TERMS_AND_CONDITIONS -> scaleAccountActions.getTermsAndConditions()
        }
        (legalResponseSingle
                .subscribeBy(onError = {
                    onError(it)
                }, onSuccess = {
                    this.legalResponse = it
                    messageSuccess(State.LOAD_LEGAL_SUCCESS)
                })).addToDisposables()
    }

    /**
     * Sends the loaded document's slug, entity id and current language code as a confirmation. A
     * false result is turned into an exception, so the screen gets UNKNOWN_ERROR or OFFLINE
     * instead of a silent no-op.
     */
    fun updateLegalsVersion(){
        val updateAction = when(action){
            ScaleLegalType.PRIVACY_POLICY -> scaleAccountActions.updatePrivacyPolicyVersion(getConfirmationRequestModel())
            ScaleLegalType.TERMS_AND_CONDITIONS -> scaleAccountActions.updateTermsVersion(getConfirmationRequestModel())
        }
        (updateAction
                .subscribeBy(onError = {
                    onError(it)
                }, onSuccess = {
                    if(it) messageSuccess(State.UPDATE_LEGAL_VERSION_SUCCESS)
                    else onError(Exception("Update failed, please try again"))
                })).addToDisposables()
    }

    /**
     * Reads only the first item: its policy field for the privacy policy, its terms field
     * otherwise. It throws if items is empty or no load has finished.
     */
    fun getLegalText(): String?{
        return legalResponse.items.first().fields.run {
            if(action == ScaleLegalType.PRIVACY_POLICY) {
                policy
            }else terms
        }
    }

    /**
     * Example: a privacy-policy screen opened with first extra false opens the terms screen. A
     * terms screen, or a privacy policy that was already accepted, posts RELOAD_APP.
     */
    fun checkPendingLegalToAccept(){
        if(!isScaleLegalAccepted() && action == ScaleLegalType.PRIVACY_POLICY){
            openTermsAndConditionsPage()
        }else{
            messageSuccess(State.RELOAD_APP)
        }
    }

    /**
     * Errors from sign-out are swallowed, and doFinally posts RELOAD_APP whether sign-out succeeds
     * or fails.
     */
    fun signOut(isSilently: Boolean){
        val signOutAction = accountActions.signOut(isSilently)
        (signOutAction
                .doFinally { messageSuccess(State.RELOAD_APP) }
                .subscribeBy(onError = { })).addToDisposables()
    }

    /**
     * Builds a static system route keyed SCALE_LEGAL with extras (false, TERMS_AND_CONDITIONS,
     * null). extractArg on the next screen reads these as a not-yet-accepted terms document.
     */
    private fun openTermsAndConditionsPage(){
        val key = StaticPage.SCALE_LEGAL.toString()
        val pageSummary = PageSummary().isStatic(true)
                .isSystemPage(true)
                .key(key)
                .template(PageTemplate.STATIC_TEMPLATE.toString())
        val pageRoute = PageRoute(pageSummary, key, null, null, PageTemplate.STATIC_TEMPLATE.toString())
        pageRoute.extras = Triple(false, ScaleLegalType.TERMS_AND_CONDITIONS, null)
        pageNavigator.changePageWithRoute(key, false, pageRoute)
    }

    private fun getConfirmationRequestModel(): ConfirmationRequestModel {
        return legalResponse.items.first().run {
            ConfirmationRequestModel(slug, entityId, accountActions.authActions.getLanguageCode())
        }
    }

    /**
     * Reports OFFLINE when the device is offline or the error is a NoConnectivityException; any
     * other failure is UNKNOWN_ERROR. Both states carry the throwable's message.
     */
    override fun onError(throwable: Throwable) {
        if (isOnline() && throwable !is NoConnectivityException){
            messageError(throwable.message, State.UNKNOWN_ERROR)
        } else {
            messageError(throwable.message, State.OFFLINE)
        }
    }

    /**
     * Does nothing with errors delivered in this form.
     */
    override fun onError(errorMsg: String?, code: Int?, responseCode: HttpResponseCode?) {
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }
}
