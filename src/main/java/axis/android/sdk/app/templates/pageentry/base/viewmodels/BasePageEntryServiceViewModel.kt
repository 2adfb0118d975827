/*
 * Keeps the latest result of a page entry's service call and broadcasts each outcome to observers
 * through two relays. A success stores the state and emits it, while an error stores the given
 * state, logs the message and emits the message. Errors raised as throwables go to the response
 * wrapper that each subclass provides.
 */
package axis.android.sdk.app.templates.pageentry.base.viewmodels

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import com.jakewharton.rxrelay2.PublishRelay

/**
 * T is bound to Any, so an emitted state is never null, though the stored state can be.
 */
abstract class BasePageEntryServiceViewModel<T : Any>(
        page: Page,
        pageEntry: PageEntry
) : BasePageEntryViewModel(page, pageEntry) {
    /**
     * A publish relay replays nothing, so late subscribers should read state for the current
     * value.
     */
    val successSubject = PublishRelay.create<T>()
    val errorSubject = PublishRelay.create<String>()

    /**
     * Only the two message methods below write this, keeping it in step with what was emitted.
     */
    var state: T? = null
        private set

    fun messageSuccess(state: T) {
        this.state = state
        successSubject.accept(state)
    }

    /**
     * Passing null clears the stored state while the error is still emitted.
     */
    fun messageError(errorMessage: String, state: T?) {
        this.state = state
        AxisLogger.instance().e(errorMessage)
        errorSubject.accept(errorMessage)
    }

    /**
     * Provides a ResponseHandler that will broadcast error events.
     */
    abstract fun provideResponseHandler() : ResponseWrapper

    /**
     * Uses the provided ResponseHandler to check for error events.
     */
    fun handleError(throwable: Throwable?, analyticsUiModel: AnalyticsUiModel?) {
        // The throwable must be non-null, because the !! throws before the handler is reached.
        provideResponseHandler().handleError(throwable!!, analyticsUiModel)
    }
}
