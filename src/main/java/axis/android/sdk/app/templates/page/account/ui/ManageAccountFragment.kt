/*
 * Runs a screen for creating, modifying or deleting an account profile, with the injected
 * ManageAccountViewModel holding the state and doing the work. onCreate initialises the view model
 * from the page route's query parameters and subscribes to its profile type, success and error
 * subjects for the fragment's whole lifetime, and onCreateView inflates the binding and lets
 * setupLayout wire the clicks, text watchers and first layout. Type buttons only call the view
 * model, and the restyling comes back through profileTypeSubject into updateUi. Save and delete
 * show a progress bar and start a Completable, whose outcome arrives as successSubject (analytics,
 * navigate back, toast) or as errorSubject (a dialog picked by the view model's state).
 */
package axis.android.sdk.app.templates.page.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentManageProfileBinding
import axis.android.sdk.app.templates.page.account.viewmodels.BaseAccountManageViewModel
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.account.profile.ProfileType
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class ManageAccountFragment : BaseStaticPageFragment() {

    /**
     * Must be injected before onCreate runs, because onCreate reads it straight away.
     */
    @Inject
    lateinit var manageAccountViewModel: ManageAccountViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can fire outside that
     * window read it through safe calls instead of binding.
     */
    private var _binding: FragmentManageProfileBinding? = null
    /**
     * Holds the text-change subscriptions bound to the current view. It is separate from
     * disposables, which keeps the view model subscriptions and the save and delete calls for the
     * fragment's lifetime.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Throws if read while no view exists, so only code that runs with a live view uses it.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so resources are first read when the save button label is set, after the fragment is
     * attached.
     */
    private val saveChanges by lazy {
        resources.getString(R.string.btn_save_changes_profile)
    }

    private val createProfile by lazy {
        resources.getString(R.string.btn_create_new_profile)
    }

    /**
     * Recomputed from the field's current text on every read, through getValidName, which can
     * return null.
     */
    private val profileName: String?
        get() = manageAccountViewModel.getValidName(
            binding.contentManageProfile.etxtProfileName.text
                .toString()
        )

    /**
     * Raw pin text, read fresh on each access by the save click and the name watcher.
     */
    private val pin: String
        get() = binding.contentManageProfile.txtPinEntry.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialise is skipped when there is no route or the route has no query parameters.
        pageViewModel.pageRoute?.queryParams?.let { manageAccountViewModel.initialise(it) }

        bindDataStreams()
    }

    override fun onResume() {
        super.onResume()
        requestFocus()
    }

    /**
     * The base class's toolbar and app bar hooks, filled from the binding in onCreateView.
     */
    override var pageToolBar: Toolbar? = null

    override var appBar: AppBarLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentManageProfileBinding.inflate(inflater, container, false)

        pageToolBar = binding.toolbar
        appBar = binding.appbarLayout

        // Must come after the binding is set, since setupLayout reaches every view through it.
        setupLayout()

        return binding.root
    }

    override fun setupLayout() {
        addOnButtonClick()

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the save
        // button is validated at once and again on every edit.
        binding.contentManageProfile.etxtProfileName.let { etxtProfileName ->
            etxtProfileName.textChanges().subscribe { name ->
                validateSaveChangesButton(name.toString(), pin)
            }.addTo(viewDisposables)
        }

        // A pin edit revalidates with the name read back through profileName, so both fields are
        // always checked together.
        binding.contentManageProfile.txtPinEntry.let { txtPinEntry ->
            txtPinEntry.textChanges().subscribe { pin ->
                validateSaveChangesButton(profileName!!, pin.toString())
            }.addTo(viewDisposables)
        }

        // Caps the pin field at the view model's maxPinLength.
        binding.contentManageProfile.txtPinEntry.setMaxLength(manageAccountViewModel.maxPinLength)

        // Runs after the watchers exist, so its setText on the name field fires the name watcher
        // too.
        updateLayoutForProfileAction()

        // Gives focus to the first type button only when the device has a keyboard.
        focusFirstInteractiveElementIfHasKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        UiUtils.hideSoftKeyboard(requireView())
    }

    override fun getLayoutId(): Int = R.layout.fragment_manage_account

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable for the subscriptions made when the
        // view is created again. The binding is dropped after that, so late callbacks find null.
        viewDisposables.clear()
        _binding = null
    }

    private fun bindDataStreams() {
        // Subscribed in onCreate rather than per view. updateUi goes through binding, so it needs
        // a live view when it fires.
        manageAccountViewModel.profileTypeSubject.subscribe(this::updateUi).addTo(disposables)
        manageAccountViewModel.successSubject.subscribe { onSuccess() }.addTo(disposables)
        manageAccountViewModel.errorSubject.subscribe { onPopulateError(it) }.addTo(disposables)
    }

    /**
     * The progress bar is hidden through safe calls because an error can arrive after the view is
     * gone. The branch is chosen from the view model's state, not from the message text.
     */
    private fun onPopulateError(errorMsg: String) {
        _binding?.contentManageProfile?.pgProfileUpdate?.hide()
        when (manageAccountViewModel.state) {
            // Service and unknown errors show the view model's message with one try-again button.
            // Bad credentials ignores errorMsg, uses fixed strings and adds a cancel button.
            BaseAccountManageViewModel.State.SERVICE_ERROR -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_service_error),
                    errorMsg,
                    getString(R.string.dlg_btn_try_again),
                    null,
                    null
                )
            )
            BaseAccountManageViewModel.State.BAD_CREDENTIALS -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_bad_password),
                    getString(R.string.dlg_message_bad_password),
                    getString(R.string.dlg_btn_try_again),
                    getString(R.string.dlg_btn_cancel),
                    null
                )
            )
            BaseAccountManageViewModel.State.UNKNOWN_ERROR -> showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_unknown_error),
                    errorMsg,
                    getString(R.string.dlg_btn_try_again),
                    null,
                    null
                )
            )
            // Offline is posted to the shared event bus as a title and message resource pair, not
            // shown as this fragment's dialog.
            BaseAccountManageViewModel.State.OFFLINE -> RxEventBus.getInstance()
                .postShowErrorMessageResDialogEvent(
                    Pair(
                        R.string.dlg_title_offline_no_connection,
                        R.string.dlg_msg_offline_limited_browsing
                    )
                )
            BaseAccountManageViewModel.State.INVALID_SETTINGS_TOKEN -> RxEventBus.getInstance()
                .postShowConfirmDialog {
                    // The dialog result is not acted upon
                }
            else -> AxisLogger.instance()
                .e(MessageFormat.format("Undefined error state : {0}", manageAccountViewModel.state))
        }
    }

    private fun onSuccess() {
        _binding?.contentManageProfile?.pgProfileUpdate?.hide()
        // Analytics run first, while the view model's state and names still describe the finished
        // action.
        triggerProfileEvents()
        fragmentNavigator.navigateBack(requireActivity(), requireActivity().supportFragmentManager)
        // Only the CREATE action gets the create message. Every other action gets the update
        // message.
        ToastUtils.showLongToast(
            requireContext(),
            if (manageAccountViewModel.currentAction == ManageAccountViewModel.Action.CREATE) {
                R.string.toast_profile_create
            } else {
                R.string.toast_profile_update
            }
        )
    }

    /**
     * The type buttons only ask the view model for a change. The highlight is applied later by
     * updateUi, when profileTypeSubject emits.
     */
    private fun addOnButtonClick() {
        binding.contentManageProfile.txtProfileStandard.setOnClickListener {
            manageAccountViewModel.updateProfileType(ProfileType.STANDARD)
        }
        binding.contentManageProfile.txtProfileKids.setOnClickListener {
            manageAccountViewModel.updateProfileType(ProfileType.KIDS)
        }
        binding.contentManageProfile.txtProfileRestricted.setOnClickListener {
            manageAccountViewModel.updateProfileType(ProfileType.RESTRICTED)
        }

        binding.contentManageProfile.btnDeleteProfile.setOnClickListener {
            onDeleteProfile()
        }
        // Errors from the Completable are dropped by doNothingOnError, so the visible result comes
        // only through successSubject or errorSubject. The call is kept in disposables, so it
        // outlives the view.
        binding.contentManageProfile.btnSaveProfile.setOnClickListener {
            binding.contentManageProfile.pgProfileUpdate.show()
            manageAccountViewModel.saveProfile(
                profileName!!,
                pin
            ).subscribeWith(CommonSubscribers.Completables.doNothingOnError())
                .addTo(disposables)
        }
    }

    private fun onDeleteProfile() {
        // When delete is not enabled, the click does nothing, even if the button is visible.
        if (manageAccountViewModel.isDeleteActionEnabled) {
            showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_delete_profile),
                    getString(R.string.dlg_message_delete_profile),
                    getString(R.string.dlg_btn_delete),
                    getString(R.string.dlg_btn_cancel)
                ) { action: ButtonAction ->
                    if (action == ButtonAction.POSITIVE) {
                        handleDeleteProfile()
                    }
                }
            )
        }
    }

    /**
     * The save button is enabled exactly when preValidate accepts the name and pin pair.
     */
    private fun validateSaveChangesButton(profileName: String, pin: String?) {
        binding.contentManageProfile.btnSaveProfile
            .isEnabled = manageAccountViewModel.preValidate(profileName, pin)
    }

    /**
     * Follows the save path: progress shown, errors dropped, outcome through the subjects.
     */
    private fun handleDeleteProfile() {
        binding.contentManageProfile.pgProfileUpdate.show()
        disposables.add(
            manageAccountViewModel.deleteProfile()
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
        )
    }

    private fun focusFirstInteractiveElementIfHasKeyboard() {
        if (AccessibilityUtils.hasKeyboard(resources)) {
            binding.contentManageProfile.txtProfileStandard.requestFocus()
        }
    }

    private fun updateLayoutForProfileAction() {

        // Visibility and enabled state come from isDeleteActionAvailable, and the alpha from
        // isDeleteActionEnabled. An available but not enabled button therefore stays clickable at
        // 0.3 alpha, and onDeleteProfile ignores its clicks.
        binding.contentManageProfile.btnDeleteProfile
            .show(isVisible = manageAccountViewModel.isDeleteActionAvailable)
        binding.contentManageProfile.btnDeleteProfile.let { btnDeleteProfile ->
            btnDeleteProfile.isEnabled = manageAccountViewModel.isDeleteActionAvailable
            btnDeleteProfile.alpha = if (manageAccountViewModel.isDeleteActionEnabled) {
                1.0f
            } else {
                0.3f
            }
        }
        // Sends the current type through the same updateProfileType call the type buttons use, so
        // the first styling takes the same path as a user's pick.
        manageAccountViewModel.updateProfileType(manageAccountViewModel.currentProfileType)
        binding.contentManageProfile
            .etxtProfileName.setText(manageAccountViewModel.profileName)

        // Kids visibility is set here from isSwitchToKidsAvailable, and for MODIFY it is
        // overridden below.
        binding.contentManageProfile.txtProfileKids
            .show(isVisible = manageAccountViewModel.isSwitchToKidsAvailable)
        binding.contentManageProfile.btnSaveProfile.text =
            if (manageAccountViewModel.currentAction == ManageAccountViewModel.Action.MODIFY) {
                saveChanges
            } else {
                createProfile
            }

        // One flag governs every editing control. This runs after the name watcher fired, so it
        // leaves the save button matching the flag until the next text edit.
        binding.contentManageProfile.let {
            it.txtProfileKids.isEnabled = manageAccountViewModel.isCreateOrEditProfileEnabled
            it.txtProfileStandard.isEnabled = manageAccountViewModel.isCreateOrEditProfileEnabled
            it.txtProfileRestricted.isEnabled = manageAccountViewModel.isCreateOrEditProfileEnabled
            it.etxtProfileName.isEnabled = manageAccountViewModel.isCreateOrEditProfileEnabled
            it.btnSaveProfile.isEnabled = manageAccountViewModel.isCreateOrEditProfileEnabled
        }

        // When modifying, Kids is shown only for a Kids profile. For example, modifying a STANDARD
        // profile hides Kids even when a switch to Kids is available.
        if (manageAccountViewModel.currentAction == ManageAccountViewModel.Action.MODIFY) {
            binding.contentManageProfile.txtProfileKids.show(
                isVisible = manageAccountViewModel.currentProfileType == ProfileType.KIDS
            )
            // When modifying, the pin block appears only for an editable RESTRICTED profile.
            binding.contentManageProfile.layoutPin.show(
                isVisible = manageAccountViewModel.isCreateOrEditProfileEnabled &&
                    manageAccountViewModel.currentProfileType == ProfileType.RESTRICTED
            )
        }
    }

    private fun updateUi(profileType: ProfileType) {
        // Each type highlights its own button and sets the other two to the outline style.
        when (profileType) {
            ProfileType.STANDARD -> handleForStandard()
            ProfileType.KIDS -> handleForKids()
            ProfileType.RESTRICTED -> handleForRestricted()
        }
    }

    /**
     * Standard also hides the progress bar and clears the pin, so a pin typed while Restricted was
     * picked is not sent with a standard save.
     */
    private fun handleForStandard() {
        binding.contentManageProfile.pgProfileUpdate.hide()

        binding.contentManageProfile.layoutPin.hide()
        binding.contentManageProfile.txtPinEntry.text?.clear()
        updateTextViewWithDrawable(
            R.drawable.ic_standard_enabled,
            R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light,
            binding.contentManageProfile.txtProfileStandard
        )
        updateTextViewWithDrawable(
            R.drawable.ic_kids_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileKids
        )
        updateTextViewWithDrawable(
            R.drawable.ic_restricted_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileRestricted
        )
        binding.contentManageProfile.txtUserMsg.invisible()
    }

    /**
     * Kids hides the pin block but keeps any typed pin text, and shows the Kids notice.
     */
    private fun handleForKids() {
        binding.contentManageProfile.layoutPin.hide()
        updateTextViewWithDrawable(
            R.drawable.ic_standard_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileStandard
        )
        updateTextViewWithDrawable(
            R.drawable.ic_kids_enabled,
            R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light,
            binding.contentManageProfile.txtProfileKids
        )
        updateTextViewWithDrawable(
            R.drawable.ic_restricted_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileRestricted
        )
        binding.contentManageProfile.txtUserMsg.show()
        binding.contentManageProfile.txtUserMsg.setText(R.string.txt_message_user_kids)
    }

    private fun handleForRestricted() {
        // The pin block is shown only when the view model enforces a pin. The title is set to the
        // create-pin text, and the description is hidden.
        binding.contentManageProfile.layoutPin.show(
            isVisible = manageAccountViewModel.shouldEnforcePin()
        )
        binding.contentManageProfile.txtPinDesc.hide()
        binding.contentManageProfile.txtPinTitle.setText(
            getString(
                R.string.txt_message_create_profile_pin
            )
        )

        updateTextViewWithDrawable(
            R.drawable.ic_standard_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileStandard
        )
        updateTextViewWithDrawable(
            R.drawable.ic_kids_disabled,
            R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm,
            binding.contentManageProfile.txtProfileKids
        )
        updateTextViewWithDrawable(
            R.drawable.ic_restricted_enabled,
            R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light,
            binding.contentManageProfile.txtProfileRestricted
        )
        binding.contentManageProfile.txtUserMsg.show()
        binding.contentManageProfile.txtUserMsg.setText(R.string.txt_message_user_restricted)
    }

    /**
     * Sets the icon in the top compound slot, at its intrinsic size, then resolves the colour
     * resource against the current context and sets the background resource.
     */
    private fun updateTextViewWithDrawable(
        drawableResId: Int,
        backgroundResId: Int,
        txtColor: Int,
        txtView: TextView
    ) {
        txtView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(requireContext(), drawableResId),
            null,
            null
        )
        txtView.setTextColor(ContextCompat.getColor(requireContext(), txtColor))
        txtView.setBackgroundResource(backgroundResId)
    }

    /**
     * PROFILE_UPDATED logs an added or modified event by currentAction, with updatedProfileName.
     * PROFILE_DELETED logs with profileName. Other states log nothing.
     */
    private fun triggerProfileEvents() {
        when (manageAccountViewModel.state) {

            BaseAccountManageViewModel.State.PROFILE_UPDATED -> {
                manageAccountViewModel.createUserEvent(
                    UserEvent.Type.USER_ACTIONED,
                    if (manageAccountViewModel
                        .currentAction ==
                        ManageAccountViewModel.Action.CREATE
                    ) {
                        UserEvent.Action.PROFILE_ADDED
                    } else {
                        UserEvent.Action.PROFILE_MODIFIED
                    },
                    manageAccountViewModel.updatedProfileName
                )
            }

            BaseAccountManageViewModel.State.PROFILE_DELETED ->
                manageAccountViewModel.createUserEvent(
                    UserEvent.Type.USER_ACTIONED,
                    UserEvent.Action.PROFILE_DELETED,
                    manageAccountViewModel.profileName
                )

            else -> Unit
        }
    }

    private fun requestFocus() {
        // Intentionally left empty
    }
}
