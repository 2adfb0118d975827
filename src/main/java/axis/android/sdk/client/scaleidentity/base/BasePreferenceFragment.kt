/*
 * A base fragment for preference screens that turns a ScalePreferenceViewModel's success and error
 * events into progress bar, empty-state and toast updates. Subclasses supply the view model, the
 * optional views and setUp. Subscriptions are made in onCreate and added to disposables, so the
 * view model must already be available at that point. On each view creation, setUp runs before
 * viewModel.init.
 */
package axis.android.sdk.client.scaleidentity.base

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import axis.android.sdk.client.R
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.scaleidentity.preference.viewmodel.ScalePreferenceViewModel
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.rxkotlin.addTo

abstract class BasePreferenceFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate rather than onViewCreated attaches the handlers once per
        // fragment instance instead of once per view creation.
        bindDataStreams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
        // init runs after setUp, so the views are prepared before any events triggered by loading
        // arrive.
        viewModel.init()
    }

    protected abstract val viewModel: ScalePreferenceViewModel

    protected abstract fun setUp()

    /**
     * These views are nullable for screens that lack them, and every use goes through a safe call.
     */
    protected abstract val progressBar: ProgressBar?

    protected abstract val tvNoItems: TextView?

    private fun bindDataStreams() {
        viewModel.successSubject
            .subscribe {
                onSuccess()
            }.addTo(disposables)

        viewModel.errorSubject.subscribe {
            onError(it)
        }.addTo(disposables)
    }

    private fun onSuccess() {
        println("viewModel.state ${viewModel.state}")
        // Success events carry no payload, so the UI reaction is chosen from the view model's
        // current state at the moment the event is handled.
        when (viewModel.state) {
            ScalePreferenceViewModel.State.LOADING -> {
                println("progressBar $progressBar")
                progressBar?.show()
            }
            ScalePreferenceViewModel.State.UPDATE_SUCCESS -> {
                ToastUtils.showShortToast(requireContext(), getString(R.string.preference_update_success))
                progressBar?.hide()
            }
            ScalePreferenceViewModel.State.NO_ITEMS -> {
                tvNoItems?.show()
                progressBar?.hide()
            }
            else -> {
                progressBar?.hide()
            }
        }
    }

    private fun onError(errMsg: String) {
        // A toast appears only for a failed update. Any other error just hides the progress bar.
        if (viewModel.state == ScalePreferenceViewModel.State.UPDATE_FAILED) {
            ToastUtils.showShortToast(requireContext(), errMsg)
        }
        progressBar?.hide()
    }
}
