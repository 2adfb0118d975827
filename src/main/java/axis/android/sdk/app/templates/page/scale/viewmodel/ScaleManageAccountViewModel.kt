/*
 * Starts an authentication flow for a policy type taken from the page route and reports the
 * outcome as a state. extractArg must run first, with a route whose first extra is a PolicyType,
 * because request reads the lateinit policyType. request posts SUCCESS when requestAuth succeeds
 * and hands failures to handleError. onError separates three cases: no connectivity, the user
 * cancelling the web flow, and anything else. getRestartAppOnUpdate tells the caller whether the
 * app should restart after an update.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel

import android.os.Bundle
import android.os.Parcelable
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageRoute
import com.renrovo.android.iam.scale.models.PolicyType
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ScaleManageAccountViewModel @Inject constructor(
        connectivityModel: ConnectivityModel,
        contentActions: ContentActions
) : BaseServiceViewModel<ScaleManageAccountViewModel.State>(
        connectivityModel), ResponseListener {

    private val scaleAccountActions: ScaleAccountActions = contentActions.scaleActions.scaleAccountActions
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private lateinit var policyType: PolicyType
    private var requireAppRestartOnUpdate = false

    enum class State { SUCCESS, OFFLINE, UNKNOWN_ERROR, WEB_VIEW_PROCESS_CANCELED }

    override fun init() {
    }

    fun extractArg(bundle: Bundle?){
        bundle?.let {
            // Route extras: first = policy type to request, second = restart app after update
            val pageRoute = it.getParcelable<Parcelable>("page_route") as? PageRoute
            // A missing route or a wrongly typed first extra throws at once, instead of failing
            // later inside request.
            policyType = pageRoute?.extras?.first as? PolicyType ?: throw IllegalStateException("PolicyType cannot be null")
            // pageRoute needs no safe call here, because the line above throws when it is null.
            requireAppRestartOnUpdate = pageRoute.extras?.second as? Boolean ?: false
        }
    }

    fun getRestartAppOnUpdate(): Boolean{
        return requireAppRestartOnUpdate
    }

    fun request(){
        (scaleAccountActions.requestAuth(policyType)
                .subscribeBy(onError = {
                    handleError(it, null)
                }, onSuccess = {messageSuccess(State.SUCCESS)})).addToDisposables()
    }

    /**
     * Cancellation is recognised only by message text: an exact match, or a message containing the
     * self-asserted phrase. A null message never counts as cancellation.
     */
    private fun userCancelled(e: Throwable): Boolean {
        return e.message == "Auth Process Cancelled."
                || e.message?.contains("The user has cancelled entering self-asserted information") == true
    }

    /**
     * Connectivity is checked first, so a NoConnectivityException is always reported as OFFLINE,
     * even if its message matches a cancellation text.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is NoConnectivityException) messageError(throwable.message, State.OFFLINE)
        else if(userCancelled(throwable))
            messageError(throwable.message, State.WEB_VIEW_PROCESS_CANCELED)
        else messageError(throwable.message, State.UNKNOWN_ERROR)
    }

    override fun onError(errorMsg: String?, code: Int?, responseCode: HttpResponseCode?) {
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }
}
