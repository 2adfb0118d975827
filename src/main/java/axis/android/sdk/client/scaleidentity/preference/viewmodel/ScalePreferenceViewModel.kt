package axis.android.sdk.client.scaleidentity.preference.viewmodel

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.preference.OnPreferenceClick
import axis.android.sdk.client.scaleidentity.preference.adapter.PreferenceAdapter
import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import javax.inject.Inject

/**
 * Serves as its own response listener and as the click callback for preference rows.
 */
class ScalePreferenceViewModel @Inject constructor(
    val contentActions: ContentActions,
    connectivityModel: ConnectivityModel
) : BaseServiceViewModel<ScalePreferenceViewModel.State>(connectivityModel), ResponseListener, OnPreferenceClick {
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    /**
     * Created once and handed this view model; getAdapter always returns this same instance.
     */
    private val preferenceAdapter = PreferenceAdapter(this)

    private var preferences = mutableListOf<PreferenceUiModel>()

    /**
     * LOADING is posted first; clearing before reloading keeps repeated init calls from stacking
     * duplicate rows.
     */
    override fun init() {
        messageSuccess(State.LOADING)
        preferences.clear()
        loadAllBucketPreferences()
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    override fun onError(errorMsg: String?, code: Int?, responseCode: HttpResponseCode?) {}

    override fun onError(throwable: Throwable) {
        // Throwable.message may be null and is passed on unchanged.
        messageError(throwable.message, State.UNKNOWN_ERROR)
    }

    override fun onClick(uiModel: PreferenceUiModel, position: Int) {
        messageSuccess(State.LOADING)
    }

    fun getAdapter(): PreferenceAdapter {
        return preferenceAdapter
    }

    private fun loadAllBucketPreferences() {}

    public enum class State {
        LOADING, META_DATA_SUCCESS, NO_ITEMS, UPDATE_SUCCESS, UPDATE_FAILED, UNKNOWN_ERROR, OFFLINE
    }
}
