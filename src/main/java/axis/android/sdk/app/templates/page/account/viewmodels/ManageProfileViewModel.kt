/*
 * Backs a screen that creates or edits one profile. initialise reads a "profile_id" query
 * parameter and chooses between creating a new profile and modifying an existing one, taking the
 * starting type from that profile's pin flag and segments. The UI changes the type through
 * updateProfileType and checks input with preValidate before calling saveProfile, which builds a
 * Completable chain: an optional PIN change, then an add or update request. Each chain reports its
 * outcome through the base class's messageSuccess and handleError. currentAction,
 * currentProfileType and profileSummary are shared state, and initialise must run before the
 * methods that read profileSummary.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileType
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ProfileCreationRequest
import axis.android.sdk.service.model.ProfileSummary
import axis.android.sdk.service.model.ProfileUpdateRequest

import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable

class ManageProfileViewModel(contentActions: ContentActions,
                             private val pinHelper: PinHelper,
                             private val accountContentHelper: AccountContentHelper,
                             connectivityModel: ConnectivityModel,
                             private val downloadActions: DownloadActions) : BaseAccountManageViewModel(connectivityModel) {

    private val accountActions: AccountActions
    private val profileActions: ProfileActions
    private val analyticsActions: AnalyticsActions
    private val pageNavigator: PageNavigator
    var currentProfileType: ProfileType? = null
        private set
    private var profileSummary: ProfileSummary? = null

    /**
     * Read from the navigator on every access, so each analytics model uses the page route in
     * force at that moment.
     */
    private val pageRoute: PageRoute?
        get() = pageNavigator.pageModel.pageRoute

    val profileName: String?
        get() = if (profileSummary != null) {
            profileSummary!!.name
        } else null

    /**
     * Gets each type passed to updateProfileType. A PublishRelay does not replay, so a subscriber
     * only sees changes made after it subscribes.
     */
    val profileTypeSubject: PublishRelay<ProfileType> = PublishRelay.create<ProfileType>()
    /**
     * Set only when the add or update request completes, so it stays null after a failed save.
     */
    var updatedProfileName: String? = null
        private set
    var currentAction: Action? = null
        private set

    /**
     * The fields are copied out of contentActions first, and then the editable state is reset to
     * its defaults.
     */
    init {
        accountActions = contentActions.accountActions
        profileActions = contentActions.profileActions
        analyticsActions = contentActions.analyticsActions
        pageNavigator = contentActions.pageNavigator
        init()
    }

    /**
     * A new single-element list on each read. The same string is matched by getTypeFromProfile, so
     * a profile saved with these segments reads back as KIDS.
     */
    private val kidsSegmentationTags: List<String>
        get() {
            val tags = ArrayList<String>()
            tags.add(ProfileType.KIDS.toString())
            return tags
        }

    /**
     * Defaults for a new profile. initialise calls this again before it reads the query
     * parameters, so values left from an earlier screen are cleared.
     */
    override fun init() {
        currentProfileType = ProfileType.STANDARD
        state = State.DEFAULT
        currentAction = Action.CREATE
    }

    override fun provideResponseHandler(): ResponseWrapper? {
        return ResponseWrapper(this, analyticsActions)
    }

    /**
     * Maps a failure to a screen state. INVALID_ACCESS_TOKEN with no error code gives
     * INVALID_SETTINGS_TOKEN, and the same response with any code gives BAD_CREDENTIALS. Every
     * other response code gives SERVICE_ERROR.
     */
    override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {

        val state: State
        when (responseCode) {
            HttpResponseCode.INVALID_ACCESS_TOKEN -> state = if (code == null) {
                State.INVALID_SETTINGS_TOKEN
            } else {
                State.BAD_CREDENTIALS
            }
            else -> state = State.SERVICE_ERROR
        }

        messageError(errorMsg, state)
    }

    /**
     * Must run before deleteProfile, or before any save in MODIFY mode, because those paths
     * dereference profileSummary.
     */
    fun initialise(queryParams: Map<String, String>) {
        init()
        updateCurrentAction(queryParams)
    }

    fun updateProfileType(profileType: ProfileType) {
        this.currentProfileType = profileType
        profileTypeSubject.accept(profileType)
    }

    fun saveProfile(name: String, pin: String): Completable {
        return resolveProfileType(name, pin)
    }

    fun saveProfile(name: String, pin: String, password: String): Completable {
        return resolveProfileType(name, pin, password)
    }

    /**
     * andThen subscribes to the download cleanup only after the profile delete succeeds, so a
     * failed delete leaves downloads in place. PROFILE_DELETED is posted only after both steps
     * complete.
     */
    fun deleteProfile(): Completable {
        return accountActions.deleteProfile(profileSummary!!.id)
                .andThen(downloadActions.deleteByProfileId(profileSummary!!.id))
                .doOnComplete { messageSuccess(State.PROFILE_DELETED) }
                .doOnError { e -> this.handleError(e, createAnalyticsUiModel()) }
    }

    /**
     * A PIN is demanded only for a RESTRICTED profile when no PIN is set on the account yet. When
     * a PIN already exists, it is reused.
     */
    fun shouldEnforcePin(): Boolean {
        return currentProfileType == ProfileType.RESTRICTED && !pinHelper.isPinEnabled()
    }

    fun getValidName(name: String): String {
        return name.trim()
    }

    /**
     * In CREATE mode the check short-circuits before profileSummary is read. In MODIFY mode
     * updateCurrentAction has set profileSummary, so the dereference holds.
     */
    fun isSwitchToKidsAvailable(): Boolean {
        return currentAction == Action.CREATE || !isPrimaryProfile(profileSummary!!.id)
    }

    fun isDeleteActionAvailable(): Boolean {
        return if (profileSummary != null) {
            !isPrimaryProfile(profileSummary!!.id)
                    && currentAction == Action.MODIFY
        } else {
            false
        }
    }

    /**
     * Differs from isDeleteActionAvailable: that check hides delete for the primary profile, while
     * this one only disables it for the profile currently logged in.
     */
    fun isDeleteActionEnabled(): Boolean {
        return if (profileSummary != null) {
            !isCurrentLoggedInProfile(profileSummary!!.id)
                    && currentAction == Action.MODIFY
        } else {
            false
        }
    }

    /**
     * The PIN is checked only when shouldEnforcePin holds, and then pin must be non-null. For
     * example, RESTRICTED with no PIN set and the name " A " trims to length 1, so the result is
     * false. A null profile type also gives false.
     */
    fun preValidate(profileName: String, pin: String?): Boolean {
        var isValid = false
        when (currentProfileType) {
            ProfileType.RESTRICTED -> {
                if (shouldEnforcePin()) {
                    isValid = validateName(profileName)
                            && pinHelper.isValidPinLength(pin!!)
                } else {
                    isValid = validateName(profileName)
                }
            }
            ProfileType.STANDARD, ProfileType.KIDS -> isValid = validateName(profileName)
            else -> {
            }
        }
        return isValid
    }

    /**
     * The analytics call needs a type, so a null type throws here.
     */
    fun createUserEvent(type: UserEvent.Type?, action: UserEvent.Action, value: String?) {
        analyticsActions.createUserEvent(type!!,
                AnalyticsUiModel().pageRoute(pageRoute).action(action.toString()).value(value))
    }

    private fun addNewProfile(name: String): Completable {
        return getManageProfileObservable(name)
                .doOnComplete { messageSuccess(State.PROFILE_UPDATED) }
                .doOnError { e -> this.handleError(e, createAnalyticsUiModel()) }
    }

    /**
     * The PIN is changed first and CHANGE_PIN is posted before the profile request starts. If that
     * request then fails, the PIN change stays applied. The second doOnComplete fires only after
     * the whole chain, and doOnError covers a failure in either step.
     */
    private fun addNewProfile(name: String, pin: String): Completable {
        return pinHelper.changePin(pin)
                .doOnComplete { messageSuccess(State.CHANGE_PIN) }
                .andThen(getManageProfileObservable(name))
                .doOnComplete { messageSuccess(State.PROFILE_UPDATED) }
                .doOnError { e -> this.handleError(e, createAnalyticsUiModel()) }
    }

    /**
     * Reached from the three-argument saveProfile for any profile type. It needs the account email
     * to be non-null and sends it with the password to the PIN change.
     */
    private fun addNewProfile(name: String, pin: String, password: String): Completable {
        val email = accountContentHelper.email!!
        return pinHelper.changePin(pin, password, email)
                .doOnComplete { messageSuccess(State.CHANGE_PIN) }
                .andThen(getManageProfileObservable(name))
                .doOnComplete { messageSuccess(State.PROFILE_UPDATED) }
                .doOnError { e -> this.handleError(e, createAnalyticsUiModel()) }
    }

    /**
     * For a create, ignoreElement drops the item emitted by the creation call so both branches are
     * Completables. For a modify, the stored profile id is used.
     */
    private fun getManageProfileObservable(name: String): Completable {
        val action = if (currentAction == Action.CREATE) accountActions.addNewProfile(getProfileCreationRequest(name)).ignoreElement()
        else accountActions.updateProfile(profileSummary!!.id, getProfileUpdateRequest(name))
        return action.doOnComplete { updatedProfileName = name }
    }

    private fun validateName(name: String): Boolean {
        // Needs at least two characters after trimming. For example, " ab " becomes "ab" and
        // passes, while " a" fails.
        return name.trim().length > 1
    }

    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageRoute)
    }

    /**
     * An id that is missing or not found gives a null summary, which falls back to CREATE with
     * STANDARD.
     */
    private fun updateCurrentAction(queryParams: Map<String, String>) {
        profileSummary = getProfileFromParams(queryParams)
        if (profileSummary != null) {
            currentAction = Action.MODIFY
            currentProfileType = getTypeFromProfile(profileSummary!!)
        } else {
            currentAction = Action.CREATE
            currentProfileType = ProfileType.STANDARD
        }
    }

    /**
     * Throws as soon as saveProfile is called, not on subscription, when the type is null.
     */
    private fun resolveProfileType(name: String, pin: String): Completable {
        return when (currentProfileType) {
            ProfileType.RESTRICTED -> if (shouldEnforcePin()) {
                addNewProfile(name, pin)
            } else {
                addNewProfile(name)
            }
            ProfileType.STANDARD, ProfileType.KIDS -> addNewProfile(name)
            else -> throw IllegalStateException(currentProfileType.toString() + " is not supported")
        }
    }

    private fun resolveProfileType(name: String, pin: String, password: String): Completable {
        return addNewProfile(name, pin, password)
    }

    /**
     * STANDARD leaves the pin flag and segments unset on the creation request.
     */
    private fun getProfileCreationRequest(name: String): ProfileCreationRequest {
        val request = ProfileCreationRequest()
        request.name = name
        when (currentProfileType) {
            ProfileType.RESTRICTED -> request.setPinEnabled(true)
            ProfileType.KIDS -> request.segments = kidsSegmentationTags
            else -> {
            }
        }
        return request
    }

    /**
     * Pin off and no segments are set first, so switching an edited profile to STANDARD clears
     * earlier RESTRICTED or KIDS settings. The when then restores the one setting the new type
     * needs.
     */
    private fun getProfileUpdateRequest(name: String): ProfileUpdateRequest {
        val request = ProfileUpdateRequest()
                .name(name)
                .pinEnabled(false)
                .segments(emptyList())
        when (currentProfileType) {
            ProfileType.RESTRICTED -> request.setPinEnabled(true)
            ProfileType.KIDS -> request.segments = kidsSegmentationTags
            else -> {
            }
        }
        return request
    }

    /**
     * Both a missing key and an empty value yield null.
     */
    private fun getProfileFromParams(queryParams: Map<String, String>?): ProfileSummary? {
        var profileSummary: ProfileSummary? = null
        if (queryParams != null) {
            val selectedProfileId = queryParams["profile_id"]
            if (selectedProfileId != null && selectedProfileId.isNotEmpty()) {
                profileSummary = accountContentHelper.getProfileById(selectedProfileId)
            }
        }
        return profileSummary
    }

    /**
     * The pin flag wins. A profile with pinEnabled true and a KIDS segment reads as RESTRICTED. A
     * null pinEnabled throws.
     */
    private fun getTypeFromProfile(profileSummary: ProfileSummary): ProfileType {
        val pinEnabled = profileSummary.pinEnabled!!
        val segments = profileSummary.segments

        return if (pinEnabled) {
            ProfileType.RESTRICTED
        } else if (segments != null && segments.contains(ProfileType.KIDS.toString())) {
            ProfileType.KIDS
        } else ProfileType.STANDARD
    }

    private fun isPrimaryProfile(profileId: String): Boolean {
        return accountContentHelper.isPrimaryProfile(profileId)
    }

    private fun isCurrentLoggedInProfile(profileId: String): Boolean {
        return profileActions.getProfileModel().isCurrentLoggedInProfile(profileId)
    }

    /**
     * CREATE sends a creation request. MODIFY updates the profile that initialise found from
     * "profile_id".
     */
    enum class Action {
        CREATE, MODIFY
    }

    companion object {
        const val ALPHA_ENABLED_DELETE_ACTION = 1f
        const val ALPHA_DISABLED_DELETE_ACTION = 0.3f
    }
}
