/*
 * Hosts the profile-switching screen: it injects its view model with Dagger, inflates its layout
 * binding and listens on a shared event bus for requests to show a confirm-PIN dialog. Each
 * request carries a consumer, which is passed on to the dialog as it arrives. Back presses are
 * ignored while the view model reports back navigation as disabled.
 */
package axis.android.sdk.app.profile.ui

import androidx.core.util.Pair

import axis.android.sdk.app.base.BaseAppActivity
import axis.android.sdk.app.databinding.ActivitySwitchProfileBinding
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger

import dagger.android.AndroidInjection

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

class SwitchProfileActivity : BaseAppActivity() {

    private lateinit var binding: ActivitySwitchProfileBinding

    @Inject
    lateinit var switchProfileViewModel: SwitchProfileViewModel

    override fun initialise() {
        // The view model is lateinit, so it must not be read before this injection runs, or access
        // throws.
        AndroidInjection.inject(this)
    }

    override fun bind() {
        // The subscription is added to disposables so it is released with the activity's other
        // subscriptions, and stream errors are logged instead of crashing.
        RxEventBus.getInstance().showConfirmPinDialog
            .subscribe({ pinAction ->
                showConfirmPinDialog(pinAction)
            }, { throwable -> AxisLogger.instance().e("Error occurred", throwable) })
            .addTo(disposables)
    }

    override fun onBackPressed() {
        // When isBackEnabled is false, the press is dropped and the screen stays open.
        if (switchProfileViewModel.isBackEnabled) {
            super.onBackPressed()
        }
    }

    override fun setContentViewBinding() {
        binding = ActivitySwitchProfileBinding.inflate(layoutInflater)

        setContentView(binding.root)
    }

    override fun setOfflineActionClickListener() {
        //do nothing
    }

    private fun showConfirmPinDialog(pinAction: Consumer<Pair<ButtonAction, String>>) {
        // The fixed tag names the dialog within the fragment manager.
        DialogFactory.createConfirmPinDialog(applicationContext, pinAction)
            .show(supportFragmentManager, PIN_DIALOG_TAG)
    }

    companion object {
        private const val PIN_DIALOG_TAG = "confirm_pin_dialog"
    }
}
