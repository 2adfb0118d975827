/*
 * Drives an account settings row where the user turns a content-rating lock on or off, picks a
 * minimum classification from a spinner, and creates or confirms a PIN. Each user action calls a
 * view-model method that returns a Completable, which is subscribed here with errors ignored.
 * Outcomes arrive through the view model's success and error subjects, bound in bindStreams, and
 * those handlers refresh or roll back the widgets. The view model's init-spinner, roll-back and
 * from-error flags are shared state that keep changes made by this code to the switch and spinner
 * from being sent to the server as user edits. Every subscription is added to compositeDisposable.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.core.util.Pair
import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.A5ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.account.viewmodel.A5ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers.Completables.doNothingOnError
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.animation.AnimatorListenerAdapter
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.text.MessageFormat
import java.util.concurrent.TimeUnit

class A5ViewHolder(view: View, fragment: Fragment, a5ViewModel: A5ViewModel) :
    BasePageEntryViewHolder<A5ViewModel>(view, fragment, a5ViewModel) {
    /**
     * The cast holds because createViewBinding inflates an A5ViewHolderBinding.
     */
    private val binding get() = viewBinding as A5ViewHolderBinding
    /**
     * Keeps the PIN typed into the confirm-PIN dialog so that handleInvalidSessionToken can retry
     * with it when the PIN field is empty; it is reset to empty after that retry.
     */
    private var confirmPin: String = ""
    /**
     * Read from the field on every access, so it always reflects what is currently typed.
     */
    private val pin: String
        get() = binding.layoutPin.txtPinEntry.text.toString()

    /**
     * updateInitUi runs before addSwitchListener, so setting the switch's initial checked state
     * does not reach the listener and triggers no server update.
     */
    override fun registerViewItems() {
        super.registerViewItems()
        updateInitUi()
        addSwitchListener()
        addSpinnerListener()
        addPinLayoutListener()
        bindStreams()
    }

    override fun createViewBinding(layoutInflater: LayoutInflater) =
        A5ViewHolderBinding.inflate(layoutInflater)

    public override fun bindPageEntry() {

        binding.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
        // populateClassificationSpinner sets the init-spinner flag, so the selection event fired
        // when the adapter is attached is ignored by the item-selected listener.
        populateClassificationSpinner(
            binding.spnClassificationSelector,
            entryVm.getClassificationSelectorOptions()
        )

        binding.imgSuccessSelection.hide()

        // Each keystroke re-runs validateCreatePinButton with the full current text.
        compositeDisposable.add(binding.layoutPin.txtPinEntry.textChanges().subscribe { pin ->
            validateCreatePinButton(pin.toString())
        })

        // The spinner is moved to the stored minimum rating only when a playback guard exists;
        // otherwise it keeps the adapter's default position.
        if (entryVm.getMinRatingPlaybackGuard() != null) {
            binding.spnClassificationSelector.setSelection(entryVm.getMinRatingPosition())
        }
    }

    override fun unbind() {
    }

    // Listener when Lock switch is checked on/off
    private fun addSwitchListener() {

        // The spinner is reset to the stored minimum on every toggle. The roll-back check then
        // skips the server work when updateCurrentUi or the cancel button changed the switch. The
        // keyboard is still hidden whenever the switch ends up off.
        binding.switchLock.setOnCheckedChangeListener { _, isChecked ->
            binding.spnClassificationSelector.setSelection(entryVm.getMinRatingPosition())
            entryVm.isLockOn = isChecked
            if (!entryVm.isRollBack()) {
                // No PIN on Account
                if (!entryVm.isPinEnabled()) {

                    // Show/Hide Enter Pin layout based on switch checked on/off
                    binding.layoutPin.root.show(isChecked)


                    // if switch is on then Focus on Enter Pin EditText
                    if (isChecked)
                        binding.layoutPin.txtPinEntry.focus()

                } else {
                    binding.layoutPin.root.hide()
                    binding.layoutSpinner.show(isChecked)
                    binding.progressBar.show()

                    deleteOrUpdateContentRating(isChecked)
                }
            }
            if (!isChecked) {
                UiUtils.hideSoftKeyboard(pageFragment.requireView())
            }

        }

    }


    /**
     * With SSO enabled and the lock turned off, both the rating and the PIN are deleted. In every
     * other case the restriction is set to getMinRatingValue of the new switch state.
     */
    private fun deleteOrUpdateContentRating(isChecked: Boolean) {
        if (entryVm.isScaleSsoEnabled() && !isChecked) {
            entryVm.deleteRatingAndPin()
        } else {
            entryVm.updateRestriction(entryVm.getMinRatingValue(isChecked))
        }.subscribeWith(doNothingOnError())
            .addTo(compositeDisposable)
    }

    private fun addSpinnerListener() {
        binding.spnClassificationSelector
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Ignores the first event after the adapter is attached, and any selection
                    // equal to the stored minimum position, such as the setSelection calls in the
                    // switch listener and updateCurrentUi. The init flag is cleared after either
                    // path.
                    if (!entryVm.isInitSpinner() && position != entryVm.getMinRatingPosition()) {
                        entryVm.setSelectedRestriction(
                            entryVm.getClassificationSelectorList()?.get(position))

                        // Under SSO a confirm-PIN dialog is shown first. The typed PIN is stored
                        // even when the dialog is dismissed, but the rating is applied only on
                        // POSITIVE. Without SSO the selected restriction is sent straight away.
                        if (entryVm.isScaleSsoEnabled()) {
                            RxEventBus.getInstance()
                                .postShowConfirmPinDialog {
                                    confirmPin = it.second
                                    if (it.first == ButtonAction.POSITIVE) {
                                        entryVm.setContentRatingWithPin(
                                            it.second,
                                            entryVm.getSelectedRestriction()!!
                                        ).subscribeWith(doNothingOnError())
                                            .addTo(compositeDisposable)
                                    }
                                }
                        } else {
                            binding.progressBar.show()
                            entryVm.updateRestriction(entryVm.getSelectedRestriction())
                                .subscribeWith(doNothingOnError())
                                .addTo(compositeDisposable)
                        }
                    }
                    entryVm.setInitSpinner(false)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            })
    }

    /**
     * Under SSO the PIN goes with the minimum rating for a switched-on lock, or with an empty
     * string when that rating is null. Otherwise updateRestrictionWithPin gets the nullable rating
     * as is. The button spinner is hidden again in onError.
     */
    private fun addPinLayoutListener() {
        binding.layoutPin.btnCreatePin.setOnClickListener {
            binding.layoutPin.progressBarBtn.show()
            val update = if (entryVm.isScaleSsoEnabled()) {
                entryVm.setContentRatingWithPin(
                    pin,
                    entryVm.getMinRatingOnSwitchOn() ?: ""
                )
            } else {
                entryVm.updateRestrictionWithPin(entryVm.getMinRatingOnSwitchOn(), pin)
            }
            compositeDisposable.add(
                update
                    .subscribeWith(doNothingOnError())
            )
        }

        // Setting isChecked back to the stored switch state fires the switch listener only if the
        // value actually changes.
        binding.layoutPin.btnCancelPin.setOnClickListener {
            binding.layoutPin.root.hide()
            binding.switchLock.isChecked = entryVm.switchEnabled // Rollback
        }

    }

    // Enable/Disable Create Pin button based on valid pin
    private fun validateCreatePinButton(pin: String) {
        binding.layoutPin.btnCreatePin.isEnabled = entryVm.preValidate(pin)
    }

    // Populate Classification Spinner
    private fun populateClassificationSpinner(
        spinner: Spinner,
        classificationOptionsList: List<String>
    ) {
        // Closed rows use the app's item layout, while the open dropdown uses the platform's
        // standard dropdown item.
        val adapter = ArrayAdapter(
            itemView.context,
            R.layout.classification_spinner_item,
            classificationOptionsList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        entryVm.setInitSpinner(true)
    }

    private fun bindStreams() {

        entryVm.successSubject.subscribe {
            onSuccess()
        }.addTo(compositeDisposable)

        entryVm.errorSubject.subscribe {
            onError(it)
        }.addTo(compositeDisposable)
    }

    /**
     * The PIN text is cleared so it is not reused on the next attempt. The success tick is hidden
     * by a 200 ms timer on the main thread, and also by the end callback set in animateView.
     */
    private fun onSuccess() {
        binding.progressBar.invisible()
        binding.layoutPin.root.hide()
        binding.layoutPin.txtPinEntry.text?.clear()
        updateSuccessUi()
        compositeDisposable.add(
            Completable
                .timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    binding.imgSuccessSelection.hide()
                })
    }

    /**
     * Posts the message as an error dialog event, then rolls the switch and spinner back to the
     * stored state.
     */
    private fun showErrorMessage(error: String) {
        RxEventBus.getInstance().postShowErrorDialogEvent(Throwable(error))
        updateCurrentUi()
    }

    /**
     * The pair's second value is the dialog's text and may be null. When isPinAvailable is false,
     * the selected restriction is resent with that text. When it is true, the rating for isLockOn
     * is resent with the typed PIN and that text, or an empty string. After POSITIVE the
     * from-error flag is set. Any other button rolls the UI back only while that flag is false.
     */
    private fun handleUpdateAccount(
        buttonActionStringPair: Pair<ButtonAction, String?>,
        isPinAvailable: Boolean
    ) {
        if (buttonActionStringPair.first == ButtonAction.POSITIVE) {
            binding.progressBar.show()
            val update = if (!isPinAvailable) {
                entryVm.updateRestriction(
                    entryVm.getSelectedRestriction(),
                    buttonActionStringPair.second
                )
            } else {
                val minRatingValue =
                    entryVm.getMinRatingValue(entryVm.isLockOn)
                entryVm.updateRestriction(
                    minRatingValue,
                    pin,
                    buttonActionStringPair.second ?: ""
                )
            }
            update.subscribeWith(doNothingOnError())
                .addTo(compositeDisposable)

            entryVm.setFromError(true)
        } else if (!entryVm.isFromError()) {
            updateCurrentUi()
        }
    }

    /**
     * Under SSO the last change is retried without asking: a checked switch resends the selected
     * rating with the field PIN, or confirmPin when the field is empty, and an unchecked switch
     * deletes the rating and PIN. Without SSO a confirm dialog decides through
     * handleUpdateAccount.
     */
    private fun handleInvalidSessionToken() {
        if (entryVm.isScaleSsoEnabled()) {
            val update = if (binding.switchLock.isChecked) {
                entryVm.setContentRatingWithPin(
                    pin.ifEmpty {
                        confirmPin
                    },
                    entryVm.getSelectedRestriction()!!
                )
            } else {
                entryVm.deleteRatingAndPin()
            }
            update.subscribeWith(doNothingOnError())
                .addTo(compositeDisposable)

            confirmPin = ""
        } else {
            RxEventBus.getInstance()
                .postShowConfirmDialog { buttonActionStringPair: Pair<ButtonAction, String?> ->
                    handleUpdateAccount(
                        buttonActionStringPair,
                        !entryVm.isPinEnabled()
                    )
                }
        }
    }

    /**
     * All progress indicators and the PIN form are hidden, and the from-error flag is reset before
     * branching on the view model's state. For example, BAD_CREDENTIALS shows its dialog and then
     * rolls back, while OFFLINE rolls back first and then shows its dialog. States with no branch
     * are only logged.
     */
    private fun onError(error: String?) {
        binding.progressBar.invisible()
        binding.layoutPin.progressBarBtn.invisible()
        binding.layoutPin.root.hide()
        entryVm.setFromError(false)
        when (entryVm.state) {
            A5ViewModel.State.BAD_CREDENTIALS -> {
                RxEventBus.getInstance()
                    .postShowErrorMessageResDialogEvent(
                        Pair(
                            R.string.dlg_title_bad_password,
                            R.string.dlg_message_bad_password
                        )
                    )
                updateCurrentUi()
            }
            A5ViewModel.State.UNKNOWN_ERROR, A5ViewModel.State.SERVICE_ERROR -> {
                showErrorMessage(error!!)
            }
            A5ViewModel.State.INVALID_SETTINGS_TOKEN -> handleInvalidSessionToken()

            A5ViewModel.State.OFFLINE -> {
                updateCurrentUi()
                RxEventBus.getInstance()
                    .postShowErrorMessageResDialogEvent(
                        Pair(
                            R.string.dlg_title_offline_no_connection,
                            R.string.dlg_msg_offline_limited_browsing
                        )
                    )
            }

            else -> {
                AxisLogger.instance()
                    .e(MessageFormat.format("Undefined error state : {0}", entryVm.state))
            }

        }
    }

    /**
     * Only the primary profile may change the lock or the rating. The PIN field's length is capped
     * at the view model's maximum.
     */
    private fun updateInitUi() {

        binding.switchLock.isEnabled = entryVm.isPrimaryProfile
        binding.spnClassificationSelector.isEnabled = entryVm.isPrimaryProfile
        binding.layoutPin.txtPinEntry.setMaxLength(entryVm.getMaxPinLength())

        if (entryVm.switchEnabled) {
            binding.switchLock.isChecked = true
            binding.layoutSpinner.show()
        } else {
            binding.switchLock.isChecked = false
            binding.layoutSpinner.hide()
        }
    }

    /**
     * The roll-back flag stays true while the switch is set, so the switch listener skips its
     * server calls. It is cleared afterwards so that later user toggles are handled normally.
     */
    private fun updateCurrentUi() {

        if (entryVm.switchEnabled) {
            entryVm.setRollBack(true)
            binding.switchLock.isChecked = true
            binding.layoutSpinner.show()
            binding.spnClassificationSelector.setSelection(entryVm.getMinRatingPosition())
        } else {
            entryVm.setRollBack(true)
            binding.switchLock.isChecked = false
            binding.layoutSpinner.hide()

        }
        entryVm.setRollBack(false)
    }

    /**
     * The spinner row is shown and the tick is animated only when the lock ended up on. Otherwise
     * the spinner row is hidden.
     */
    private fun updateSuccessUi() {
        if (entryVm.isLockOn) {
            binding.layoutSpinner.show()
            binding.imgSuccessSelection.show()
            animateView(binding.imgSuccessSelection)
        } else {
            binding.layoutSpinner.hide()
        }
    }

    /**
     * The fade-out is run as a view animation. The hide is attached to the view's property
     * animator end callback, which calls hide on the same view.
     */
    private fun animateView(view: View) {
        val animation = AnimationUtils.loadAnimation(
            itemView.context,
            R.anim.view_fade_out_long
        )
        view.startAnimation(animation)
        view.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.hide()
            }
        })
    }
}
