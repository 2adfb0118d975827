/*
 * Loads the account's preferences bucket by bucket and saves a toggled preference back to its
 * bucket. init clears the shared list and starts the load. For each bucket, the metadata is parsed
 * into rows and the bucket's stored values then set each row's state. The same list is handed to
 * the adapter and read by onClick to build the save payload. Progress and results reach the view
 * as State values through messageSuccess and messageError.
 */
package axis.android.sdk.client.scaleidentity.preference.viewmodel

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.client.scaleidentity.preference.OnPreferenceClick
import axis.android.sdk.client.scaleidentity.preference.PreferenceMapper
import axis.android.sdk.client.scaleidentity.preference.PreferenceMapper.updatePreferenceStatus
import axis.android.sdk.client.scaleidentity.preference.adapter.PreferenceAdapter
import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ScalePreferenceViewModel @Inject constructor(
    val contentActions: ContentActions,
    connectivityModel: ConnectivityModel
) : BaseServiceViewModel<ScalePreferenceViewModel.State>(connectivityModel), ResponseListener, OnPreferenceClick {
    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    private val scaleAccountActions: ScaleAccountActions = contentActions.scaleActions.scaleAccountActions
    /**
     * Created once with this view model as its click handler, so every row tap arrives at onClick
     * below.
     */
    private val preferenceAdapter = PreferenceAdapter(this)

    /**
     * Holds the rows of the last finished load, grouped by bucket in PREFERENCE_BUCKETS order.
     */
    private var preferences = mutableListOf<PreferenceUiModel>()

    override fun init() {
        messageSuccess(State.LOADING)
        // Cleared before loading so a repeated init does not append a second copy of every
        // bucket's rows.
        preferences.clear()
        loadAllBucketPreferences()
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    override fun onError(errorMsg: String?, code: Int?, responseCode: HttpResponseCode?) {}

    override fun onError(throwable: Throwable) {
        messageError(throwable.message, State.UNKNOWN_ERROR)
    }

    /**
     * Flips the tapped preference and saves its bucket's values; a refused save flips it back.
     */
    override fun onClick(uiModel: PreferenceUiModel, position: Int) {
        messageSuccess(State.LOADING)
        // The model is changed before the request so that the payload built on the next line
        // already holds the new value.
        uiModel.enabled = !uiModel.enabled
        // The whole bucket is sent, not just the changed property. For example, tapping one of
        // three communications rows maps all three property names to their current enabled values,
        // and no privacy rows are included.
        val payload = preferences.filter { it.bucketId == uiModel.bucketId }.associate { it.property to it.enabled as Any }
        scaleAccountActions.updatePreferencesBucket(uiModel.bucketId, payload)
            .subscribeBy(onError = {
                uiModel.enabled = !uiModel.enabled
                preferenceAdapter.notifyItemChanged(position)
                messageError(it.message, State.UPDATE_FAILED)
            }, onSuccess = { messageSuccess(State.UPDATE_SUCCESS) }).addToDisposables()
    }

    fun getAdapter(): PreferenceAdapter {
        return preferenceAdapter
    }

    /**
     * Each bucket's metadata gives its preferences, and the bucket's values their state.
     */
    private fun loadAllBucketPreferences() {
        // concatMapSingle fetches the buckets one after another, so rows come out in bucket order.
        // If any bucket fails, the whole load fails, handleError runs and no rows are added.
        Observable.fromIterable(PREFERENCE_BUCKETS)
            .concatMapSingle { bucket ->
                scaleAccountActions.getPreferencesBucketMetadata(bucket)
                    .map { PreferenceMapper.parsePreferenceMetadataJson(it) }
                    .flatMap { models ->
                        scaleAccountActions.getPreferencesBucket(bucket).map { values ->
                            val status = Gson().fromJson(values, Map::class.java)
                            // Each parsed row takes its enabled state from the bucket's stored
                            // values, which are read from the JSON as a plain Map.
                            models.map { it.updatePreferenceStatus(status) }
                        }
                    }
            }
            .toList()
            .subscribeBy(onError = { handleError(it, null) }, onSuccess = { buckets ->
                preferences.addAll(buckets.flatten())
                preferenceAdapter.updateItems(preferences)
                messageSuccess(if (preferences.isEmpty()) State.NO_ITEMS else State.META_DATA_SUCCESS)
            }).addToDisposables()
    }

    /**
     * The outcomes published to the view: LOADING before each request, then a result from either
     * the load or the update.
     */
    public enum class State {
        LOADING, META_DATA_SUCCESS, NO_ITEMS, UPDATE_SUCCESS, UPDATE_FAILED, UNKNOWN_ERROR, OFFLINE
    }

    companion object {
        /**
         * The account's preference buckets the page shows; the identity service names none.
         */
        val PREFERENCE_BUCKETS = listOf("communications", "privacy")
    }
}
