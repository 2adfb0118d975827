/*
 * Lets the user create, modify or delete a profile by choosing its type, its name and an optional
 * PIN. onCreate initialises ManageProfileViewModel from the page route's query params. It then
 * subscribes to the view model's profile-type, success and error subjects through `disposables`,
 * which outlive any one view. Widget subscriptions go into viewDisposables, which is cleared in
 * onDestroyView. The type buttons call updateProfileType, and each value from profileTypeSubject
 * restyles the three buttons through updateUi. Save and delete show a progress bar and start a
 * Completable; onSuccess or onError then hides the bar and reacts according to the view model's
 * state.
 */
package axis.android.sdk.app.templates.page.account.ui

import android.os.Bundle
import android.view.KeyEvent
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
import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel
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

class ManageProfileFragment : BaseStaticPageFragment() {

    /**
     * Must be injected before onCreate, which initialises it and subscribes to its subjects.
     */
    @Inject
    lateinit var profileViewModel: ManageProfileViewModel

    /**
     * Lazy because resources are only reachable once the fragment is attached; first read in
     * updateLayoutForProfileAction.
     */
    private val saveChanges: String by lazy {
        resources.getString(R.string.btn_save_changes_profile)
    }
    private val createProfile: String by lazy {
        resources.getString(R.string.btn_create_new_profile)
    }

    /**
     * Sets the base class's property and also keeps a local copy in the backing field, so the base
     * and this class's focus helpers see the same toolbar.
     */
    override var pageToolBar: Toolbar? = null
        set(value) {
            super.pageToolBar = value
            field = value
        }

    /**
     * Same forwarding as pageToolBar, for the app bar assigned in onCreateView.
     */
    override var appBar: AppBarLayout? = null
        set(value) {
            super.appBar = value
            field = value
        }

    /**
     * The view model is only initialised when the route carries query params. Streams are bound
     * here rather than per view, so one set of subscriptions serves every view this fragment
     * creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel.pageRoute?.queryParams?.let {
            profileViewModel.initialise(it)
        }
        bindStreams()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. `binding` throws when read outside
     * that window, so callbacks that can arrive without a view use `_binding?.` instead.
     */
    private var _binding: FragmentManageProfileBinding? = null
    /**
     * Holds subscriptions to this view's widgets. CompositeDisposable.clear disposes them but
     * leaves the container reusable for the next view, unlike dispose.
     */
    private val viewDisposables = CompositeDisposable()
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates and runs setupLayout only for a fresh binding. Because onDestroyView nulls it,
        // every recreated view gets new listeners and new text subscriptions added to viewDisposables.
        if (_binding == null) {
            _binding = FragmentManageProfileBinding.inflate(inflater, container, false)
            rootView = binding.root
            pageToolBar = binding.toolbar
            appBar = binding.appbarLayout
            setupLayout()
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped, so no text-change callback
        // reaches `binding` after it becomes null.
        super.onDestroyView()
        viewDisposables.clear()
        _binding = null
    }

    /**
     * Must run after _binding, pageToolBar and appBar are set, because every step reads them.
     */
    override fun setupLayout() {
        addOnButtonClick()
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the Save
        // button's enabled state is computed at once, not only after the first keystroke.
        binding.contentManageProfile.etxtProfileName.textChanges().
            subscribe {
                // Passes the raw field text, while the PIN listener below takes the name through
                // getValidName; each listener supplies the other field's current value.
                validateSaveChangesButton(it.toString(), pin)
            }.addTo(viewDisposables)

        binding.contentManageProfile.txtPinEntry.textChanges().
            subscribe {
                validateSaveChangesButton(profileName!!, it.toString())
            }.addTo(viewDisposables)

        // Setting the name text inside this call fires the name listener again, so Save is
        // re-validated against the loaded name.
        updateLayoutForProfileAction()
        focusFirstInteractiveElementIfHasKeyboard()
    }

    /**
     * Acts only on key-down. Down arrow from the hamburger or back button, or Tab from the
     * hamburger, moves focus to the standard-type button; other keys and focus positions are left
     * alone.
     */
    fun dispatchKeyEvent(event: KeyEvent?) {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isHamburgerNavDrawerFocused() || isBackButtonFocused()) {
                        binding.contentManageProfile.txtProfileStandard.requestFocus()
                    }
                }
                KeyEvent.KEYCODE_TAB -> {
                    if (isHamburgerNavDrawerFocused()) {
                        binding.contentManageProfile.txtProfileStandard.requestFocus()
                    }
                }
            }
        }
    }

    private fun isHamburgerNavDrawerFocused(): Boolean {
        return pageToolBar?.findViewById<View>(R.id.hamburger)?.hasFocus() ?: false
    }

    private fun isBackButtonFocused(): Boolean {
        // Treats the toolbar's first child view as the back button; false when the toolbar is null
        // or has no children.
        return pageToolBar?.getChildAt(0)?.hasFocus() ?: false
    }

    /**
     * Gives keyboard users a starting focus on the first type button; touch-only devices keep the
     * default focus.
     */
    private fun focusFirstInteractiveElementIfHasKeyboard() {
        if (AccessibilityUtils.hasKeyboard(resources)) {
            binding.contentManageProfile.txtProfileStandard.requestFocus()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard when the fragment stops, so it does not stay open over the next
        // screen.
        UiUtils.hideSoftKeyboard(requireView())
    }

    /**
     * The type buttons only report the choice to the view model; their styling comes back through
     * profileTypeSubject and updateUi.
     */
    private fun addOnButtonClick() {
        binding.contentManageProfile.txtProfileStandard.setOnClickListener {
            profileViewModel.updateProfileType(ProfileType.STANDARD)
        }

        binding.contentManageProfile.txtProfileKids.setOnClickListener {
            profileViewModel.updateProfileType(ProfileType.KIDS)
        }

        binding.contentManageProfile.txtProfileRestricted.setOnClickListener {
            profileViewModel.updateProfileType(ProfileType.RESTRICTED)
        }

        binding.contentManageProfile.btnDeleteProfile.setOnClickListener {
            onDeleteProfile()
        }

        binding.contentManageProfile.btnSaveProfile.setOnClickListener {
            binding.contentManageProfile.pgProfileUpdate.show()
            // Added to `disposables`, not viewDisposables, so the request keeps running if the
            // view is destroyed. The progress bar shown above is hidden in onSuccess or onError.
            disposables.add(profileViewModel.saveProfile(profileName!!, pin).subscribeWith(
                    CommonSubscribers.Completables.doNothingOnError()))
        }
    }

    /**
     * Only the positive button deletes; any other ButtonAction closes the dialog without action.
     */
    private fun onDeleteProfile() {
        showAlertDialog(DialogFactory.createErrorMessageDialog(
                getString(R.string.dlg_title_delete_profile),
                getString(R.string.dlg_message_delete_profile),
                getString(R.string.dlg_btn_delete),
                getString(R.string.dlg_btn_cancel)) { buttonAction: ButtonAction ->
                    if (buttonAction == ButtonAction.POSITIVE) {
                        handleDeleteProfile()
                    }
                })
    }

    private fun updateLayoutForProfileAction() {
        // Visibility and enabled state come from separate view model checks, so the delete button
        // can be shown yet disabled.
        binding.contentManageProfile.btnDeleteProfile.show(profileViewModel.isDeleteActionAvailable())

        binding.contentManageProfile.btnDeleteProfile.isEnabled = profileViewModel.isDeleteActionEnabled()
        // Dimmed when deleting is not allowed
        binding.contentManageProfile.btnDeleteProfile.alpha = if (profileViewModel.isDeleteActionEnabled())
            1.0f
        else
            0.3f

        // Re-sends the current type so profileTypeSubject restyles the buttons for the new view. A
        // null currentProfileType throws here.
        profileViewModel.updateProfileType(profileViewModel.currentProfileType!!)

        binding.contentManageProfile.etxtProfileName.setText(profileViewModel.profileName)

        binding.contentManageProfile.txtProfileKids.show(profileViewModel.isSwitchToKidsAvailable())

        // MODIFY gives the "save changes" label; any other action gets the "create" label.
        binding.contentManageProfile.btnSaveProfile.text =
                if (profileViewModel.currentAction == ManageProfileViewModel.Action.MODIFY) {
                    saveChanges
                } else {
                    createProfile
                }
    }

    private fun bindStreams() {
        disposables.add(this.profileViewModel.profileTypeSubject.subscribe {
            // Emissions while no view exists are dropped; a recreated view gets its styling from
            // the updateProfileType call in updateLayoutForProfileAction.
            if (_binding != null) updateUi(it)
        })
        disposables.add(this.profileViewModel.successSubject.subscribe {
            onSuccess()}
        )
        disposables.add(this.profileViewModel.errorSubject.subscribe {
            onError(it)
        })
    }

    /**
     * The analytics event is logged before navigating back. The toast uses requireContext, so the
     * fragment must still be attached when success arrives. Any action other than CREATE shows the
     * update message.
     */
    private fun onSuccess() {
        _binding?.contentManageProfile?.pgProfileUpdate?.hide()
        triggerProfileEvents()
        fragmentNavigator.navigateBack(requireActivity(), requireActivity().supportFragmentManager)
        ToastUtils.showLongToast(requireContext(),
                if (profileViewModel.currentAction == ManageProfileViewModel.Action.CREATE) {
                    R.string.toast_profile_create
                } else {
                    R.string.toast_profile_update
                })
    }

    private fun onError(errorMsg: String) {
        _binding?.contentManageProfile?.pgProfileUpdate?.hide()
        // The dialog depends on the view model's state, not on errorMsg. BAD_CREDENTIALS uses
        // fixed strings, UNKNOWN_ERROR and SERVICE_ERROR show errorMsg, OFFLINE is posted to the
        // event bus, and any other state is only logged.
        when (profileViewModel.state) {
            BaseAccountManageViewModel.State.BAD_CREDENTIALS -> {
                showAlertDialog(DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_bad_password),
                        getString(R.string.dlg_message_bad_password),
                        getString(R.string.dlg_btn_try_again),
                        getString(R.string.dlg_btn_cancel),
                        null
                ))
            }
            BaseAccountManageViewModel.State.UNKNOWN_ERROR -> {
                showAlertDialog(DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_unknown_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null,
                        null
                ))
            }
            BaseAccountManageViewModel.State.SERVICE_ERROR -> {
                showAlertDialog(DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_service_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null,
                        null
                ))
            }
            BaseAccountManageViewModel.State.OFFLINE -> {
                RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                        Pair<Int, Int>(R.string.dlg_title_offline_no_connection, R.string.dlg_msg_offline_limited_browsing))
            }
            BaseAccountManageViewModel.State.INVALID_SETTINGS_TOKEN -> {
                // The string in the confirmation payload is used as the password to repeat the
                // save through handleSaveProfile.
                RxEventBus.getInstance().postShowConfirmDialog { buttonAffirmativeWithStringPayLoad: Pair<ButtonAction, String> ->
                    handleSaveProfile(buttonAffirmativeWithStringPayLoad.second!!)
                }
            }
            else -> {
                AxisLogger.instance().e(MessageFormat.format("Undefined error state : {0}", profileViewModel.state))
            }
        }
    }

    /**
     * The rule for a valid name and PIN lives in preValidate; this only mirrors its result on the
     * Save button.
     */
    private fun validateSaveChangesButton(profileName: String, pin: String) {
        binding.contentManageProfile.btnSaveProfile.isEnabled = profileViewModel.preValidate(profileName, pin)
    }

    private fun updateUi(profileType: ProfileType) {
        // Types other than the three handled leave the current styling unchanged.
        when (profileType) {
            ProfileType.STANDARD -> {
                handleForStandard()
            }
            ProfileType.KIDS -> {
                handleForKids()
            }
            ProfileType.RESTRICTED -> {
                handleForRestricted()
            }
            else -> {
            }
        }
    }

    /**
     * Recomputed on every read from the current field text, after getValidName has processed it.
     */
    private val profileName: String?
        get() = profileViewModel.getValidName(binding.contentManageProfile.etxtProfileName.text.toString())

    private val pin: String
        get() = binding.contentManageProfile.txtPinEntry.text.toString()

    /**
     * Repeats the save with the current name and PIN plus the password taken from the confirmation
     * dialog; the result again arrives on the view model's subjects.
     */
    private fun handleSaveProfile(password: String) {
        binding.contentManageProfile.pgProfileUpdate.show()
        profileViewModel.saveProfile(profileName!!, pin, password).
            subscribeWith(CommonSubscribers.Completables.doNothingOnError()).addTo(disposables)
    }

    private fun handleDeleteProfile() {
        binding.contentManageProfile.pgProfileUpdate.show()
        disposables.add(profileViewModel.deleteProfile().subscribeWith(
            CommonSubscribers.Completables.doNothingOnError()))
    }

    /**
     * Also hides the progress bar. As in the other two handlers, the selected button gets the
     * filled background and light text, and the other two get the outline background and warm
     * text.
     */
    private fun handleForStandard() {
        binding.contentManageProfile.pgProfileUpdate.hide()
        updateTextViewWithDrawable(R.drawable.ic_standard_enabled, R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light, binding.contentManageProfile.txtProfileStandard)
        updateTextViewWithDrawable(R.drawable.ic_kids_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileKids)
        updateTextViewWithDrawable(R.drawable.ic_restricted_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileRestricted)
        binding.contentManageProfile.txtUserMsg.invisible()
    }

    /**
     * Kids profiles never show the PIN section.
     */
    private fun handleForKids() {
        binding.contentManageProfile.layoutPin.hide()
        updateTextViewWithDrawable(R.drawable.ic_standard_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileStandard)
        updateTextViewWithDrawable(R.drawable.ic_kids_enabled, R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light, binding.contentManageProfile.txtProfileKids)
        updateTextViewWithDrawable(R.drawable.ic_restricted_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileRestricted)
        binding.contentManageProfile.txtUserMsg.show()
        binding.contentManageProfile.txtUserMsg.setText(R.string.txt_message_user_kids)
    }

    private fun handleForRestricted() {
        // For restricted profiles the PIN section is shown only when shouldEnforcePin returns
        // true.
        binding.contentManageProfile.layoutPin.show(profileViewModel.shouldEnforcePin())
        updateTextViewWithDrawable(R.drawable.ic_standard_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileStandard)
        updateTextViewWithDrawable(R.drawable.ic_kids_disabled, R.drawable.bg_btn_outline_create_profile_selector,
            R.color.txt_color_warm, binding.contentManageProfile.txtProfileKids)
        updateTextViewWithDrawable(R.drawable.ic_restricted_enabled, R.drawable.bg_btn_create_profile_selector,
            R.color.txt_color_light, binding.contentManageProfile.txtProfileRestricted)
        binding.contentManageProfile.txtUserMsg.show()
        binding.contentManageProfile.txtUserMsg.setText(R.string.txt_message_user_restricted)
    }

    private fun updateTextViewWithDrawable(drawableResId: Int, backgroundResId: Int, txtColor: Int, txtView: TextView) {
        // The second argument of setCompoundDrawablesWithIntrinsicBounds is the top slot, so the
        // icon sits above the label.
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
     * PROFILE_UPDATED reports updatedProfileName, while delete and PIN change report profileName.
     * Any other state logs no event.
     */
    private fun triggerProfileEvents() {
        when (profileViewModel.state) {
            BaseAccountManageViewModel.State.PROFILE_UPDATED -> profileViewModel.createUserEvent(
                    UserEvent.Type.USER_ACTIONED,
                    if (profileViewModel.currentAction == ManageProfileViewModel.Action.CREATE) {
                        UserEvent.Action.PROFILE_ADDED
                    } else {
                        UserEvent.Action.PROFILE_MODIFIED
                    },
                    profileViewModel.updatedProfileName)

            BaseAccountManageViewModel.State.PROFILE_DELETED -> profileViewModel.createUserEvent(
                    UserEvent.Type.USER_ACTIONED, UserEvent.Action.PROFILE_DELETED,
                    profileViewModel.profileName
            )
            BaseAccountManageViewModel.State.CHANGE_PIN -> profileViewModel.createUserEvent(
                    UserEvent.Type.USER_ACTIONED, UserEvent.Action.CHANGE_PIN,
                    profileViewModel.profileName
            )
            else -> {
            }
        }
    }

    /**
     * Layout resource id for the base class; the view itself is inflated through the binding in
     * onCreateView.
     */
    override fun getLayoutId() = R.layout.fragment_manage_profile
}
