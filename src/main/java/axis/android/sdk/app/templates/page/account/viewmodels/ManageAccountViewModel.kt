/*
 * Drives a screen that creates a new account profile or modifies, deletes and re-PINs an existing
 * one. initialise reads a profile_id query parameter. If a profile summary is found, the view
 * model switches to MODIFY and derives the profile type from that summary. Otherwise it stays in
 * CREATE with STANDARD type. saveProfile builds a Completable chain chosen by profile type: create
 * or update the profile, and for RESTRICTED profiles also obtain a write token and set the PIN.
 * Outcomes go through messageSuccess and handleError, with analytics tagged by the current page
 * route.
 */
package axis.android.sdk.app.templates.page.account.viewmodels

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileType
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.ProfileSummary

import com.renrovo.android.iam.scale.models.ProfileModel
import com.renrovo.android.iam.scale.models.ProfileRequestModel
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Collaborators are pulled once from contentActions. Construction already applies CREATE/STANDARD
 * defaults, so members are readable before initialise is called.
 */
class ManageAccountViewModel(
    contentActions: ContentActions,
    connectivityModel: ConnectivityModel,
    private val accountContentHelper: AccountContentHelper,
    private val pinHelper: PinHelper
) : BaseAccountManageViewModel(connectivityModel) {

    /**
     * CREATE when no existing profile was resolved from the query parameters, MODIFY when one was.
     */
    enum class Action {
        CREATE,
        MODIFY
    }

    private val scaleAccountActions: ScaleAccountActions
    private val profileActions: ProfileActions
    private val analyticsActions: AnalyticsActions
    private val pageNavigator: PageNavigator

    var currentAction: Action? = null
    /**
     * Set only by updateCurrentAction and null in CREATE mode; the flags below read it to decide
     * what the screen allows.
     */
    private var profileSummary: ProfileSummary? = null
    /**
     * Although lateinit, it is assigned by init() during construction, so reading it never hits an
     * uninitialised property.
     */
    lateinit var currentProfileType: ProfileType
    val maxPinLength: Int
    /**
     * Emits each type passed to updateProfileType; a PublishRelay does not replay, so subscribers
     * only see changes made after they subscribe.
     */
    val profileTypeSubject = PublishRelay.create<ProfileType>()

    private val pageRoute: PageRoute?
        get() = pageNavigator.pageModel.pageRoute

    /**
     * Set after a successful create or update to the name passed to saveProfile, untrimmed.
     */
    var updatedProfileName: String? = null
        private set

    /**
     * True only when a loaded profile that is not the primary one is being modified.
     */
    val isDeleteActionAvailable: Boolean
        get() {
            val profileItem = profileSummary
            return if (profileItem != null) {
                !isPrimaryProfile(profileItem.id) && currentAction == Action.MODIFY
            } else {
                false
            }
        }

    /**
     * Checks the logged-in profile id from profileActions, not the loaded summary; the !! throws
     * if that id is null.
     */
    val isDeleteActionEnabled: Boolean
        get() = isPrimaryProfile(profileActions.getProfileModel().getProfileId()!!) &&
                currentAction == Action.MODIFY

    /**
     * Creating is always allowed, while editing requires the loaded profile to be the one
     * currently logged in.
     */
    val isCreateOrEditProfileEnabled: Boolean
        get() = (currentAction == Action.CREATE) ||
                (profileSummary != null && isCurrentLoggedInProfile(profileSummary!!.id))

    /**
     * A profile counts as locked when an existing profile is being modified and its summary
     * reports a PIN; deleteProfilePin relies on this.
     */
    private val isLocked: Boolean
        get() = currentAction == Action.MODIFY && profileSummary != null &&
                profileSummary?.pinEnabled == true

    val profileName: String?
        get() = profileSummary?.name

    /**
     * When creating the profile or when attempting to edit other profiles than the primary one,
     * enable this control to allow the user to choose whether to switch to the KIDS or not.
     */
    val isSwitchToKidsAvailable: Boolean
        get() = currentAction == Action.CREATE || !isPrimaryProfile(profileSummary!!.id)

    init {
        maxPinLength = pinHelper.getMaxPinLength()
        scaleAccountActions = contentActions.scaleActions.scaleAccountActions
        profileActions = contentActions.profileActions
        analyticsActions = contentActions.analyticsActions
        pageNavigator = contentActions.pageNavigator

        init()
    }

    /**
     * Resets to CREATE, STANDARD and DEFAULT state but leaves profileSummary untouched;
     * updateCurrentAction overwrites it when initialise runs.
     */
    override fun init() {
        currentProfileType = ProfileType.STANDARD
        setState(State.DEFAULT)
        currentAction = Action.CREATE
    }

    override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    /**
     * INVALID_ACCESS_TOKEN with a null code gives INVALID_SETTINGS_TOKEN and with code 4 gives
     * BAD_CREDENTIALS. Any other code keeps UNKNOWN_ERROR, and every other response code gives
     * SERVICE_ERROR.
     */
    override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {
        var state = State.UNKNOWN_ERROR
        when (responseCode) {
            HttpResponseCode.INVALID_ACCESS_TOKEN -> if (code == null) state =
                State.INVALID_SETTINGS_TOKEN else if (code == 4) state =
                State.BAD_CREDENTIALS

            else -> state = State.SERVICE_ERROR
        }
        messageError(errorMsg, state)
    }

    /**
     * Call on each screen entry; the order matters because updateCurrentAction must override the
     * defaults init() sets.
     */
    fun initialise(queryParams: Map<String, String>) {
        init()
        updateCurrentAction(queryParams)
    }

    /**
     * Meaningful only in MODIFY mode, where profileSummary holds the profile to delete.
     */
    fun deleteProfile(): Completable {
        return scaleAccountActions.deleteProfile(profileSummary!!.id)
            .doOnComplete { messageSuccess(State.PROFILE_DELETED) }
            .doOnError { e -> handleError(e, createAnalyticsUiModel()) }
    }

    fun saveProfile(name: String, pin: String): Completable {
        return resolveProfileType(name, pin)
    }

    /**
     * Names need at least two characters after trimming, so " a " fails and "ab" passes.
     * RESTRICTED also needs a non-null pin whose length pinHelper accepts.
     */
    fun preValidate(profileName: String, pin: String?): Boolean {
        return when (currentProfileType) {
            ProfileType.STANDARD, ProfileType.KIDS -> validateName(profileName)
            ProfileType.RESTRICTED -> validateName(profileName) &&
                    pinHelper.isValidPinLength(pin!!)
            else -> false
        }
    }

    fun getValidName(name: String): String {
        return name.trim()
    }

    fun updateProfileType(profileType: ProfileType) {
        currentProfileType = profileType
        profileTypeSubject.accept(profileType)
    }

    /**
     * For RESTRICTED this is true when SSO is enabled or pinHelper reports PINs disabled. Every
     * other type returns false.
     */
    fun shouldEnforcePin(): Boolean {
        when (currentProfileType) {
            ProfileType.RESTRICTED -> return !(!accountContentHelper.isScaleSsoEnabled &&
                    pinHelper.isPinEnabled())
            else -> {
            }
        }
        return false
    }

    /**
     * The type must be non-null, and the action's toString value is sent as the analytics action.
     */
    fun createUserEvent(type: UserEvent.Type?, action: UserEvent.Action, value: String?) {
        analyticsActions.createUserEvent(
            type!!,
            AnalyticsUiModel()
                .pageRoute(pageRoute)
                .action(action.toString())
                .value(value)
        )
    }

    /**
     * The type is checked when the chain is built, so an unsupported type throws immediately
     * rather than through the Completable.
     */
    private fun resolveProfileType(name: String, pin: String): Completable {
        return when (currentProfileType) {
            ProfileType.STANDARD, ProfileType.KIDS -> addNewProfile(name)
            ProfileType.RESTRICTED -> addNewProfile(name, pin)
            else -> throw IllegalStateException("$currentProfileType is not supported")
        }
    }

    /**
     * Used for STANDARD and KIDS, which need no write token because no PIN is set.
     */
    private fun addNewProfile(name: String): Completable {
        return getManageProfileObservable(name)
            .ignoreElement()
            .doOnComplete { messageSuccess(State.PROFILE_UPDATED) }
            .doOnError { e -> handleError(e, createAnalyticsUiModel()) }
    }

    private fun validateName(name: String): Boolean {
        return name.trim().length > 1
    }

    /**
     * The steps run in order: write token, then create or update, then set the PIN on the id from
     * the returned ProfileDetail. This order lets a freshly created profile get its PIN as well.
     */
    private fun addNewProfile(name: String, pin: String): Completable {
        return scaleAccountActions.requestWriteToken()
            .andThen(getManageProfileObservable(name))
            .flatMapCompletable { profileItem -> scaleAccountActions.setProfilePin(profileItem.id, pin) }
            .doOnComplete { messageSuccess(State.PROFILE_UPDATED) }
            .doOnError { e -> handleError(e, createAnalyticsUiModel()) }
    }

    /**
     * In MODIFY mode an existing PIN may be removed before the update is sent; updatedProfileName
     * is only written once the request succeeds.
     */
    private fun getManageProfileObservable(name: String): Single<ProfileDetail> {
        val manageProfileObservable: Single<ProfileDetail>
        if (currentAction == Action.CREATE)
            manageProfileObservable = scaleAccountActions.addNewProfile(getProfileCreationRequest(name))
        else
            manageProfileObservable = deleteProfilePin()
                .andThen(scaleAccountActions.updateProfile(getProfileUpdateRequest(name)))

        return manageProfileObservable.doOnSuccess { profileItem -> updatedProfileName = name }
    }

    /**
     * The PIN is removed only when the profile is locked and the chosen type is no longer
     * RESTRICTED, for example a pinned profile switched to KIDS. Staying RESTRICTED keeps it, and
     * setProfilePin then sets the new PIN.
     */
    private fun deleteProfilePin(): Completable {
        return if (isLocked && currentProfileType != ProfileType.RESTRICTED)
            scaleAccountActions.requestWriteToken()
                .andThen(scaleAccountActions.deleteProfilePin(profileSummary!!.id))
        else
            Completable.complete()
    }

    private fun getProfileCreationRequest(name: String): ProfileRequestModel {
        return ProfileRequestModel(name, toScaleProfileType())
    }

    /**
     * Only the id, name and type are filled in; every other field is sent as null.
     */
    private fun getProfileUpdateRequest(name: String): ProfileModel {
        return ProfileModel(profileSummary?.id, name,
                null, null, null,
                null, null, null,
                toScaleProfileType().name, null, null,
                null, null)
    }

    /**
     * KIDS maps to KIDS; both STANDARD and RESTRICTED map to STANDARD, since restriction is
     * carried by the PIN rather than the type.
     */
    private fun toScaleProfileType(): com.renrovo.android.iam.scale.models.ProfileType {
        when (currentProfileType) {
            ProfileType.KIDS -> return com.renrovo.android.iam.scale.models.ProfileType.KIDS
            else -> return com.renrovo.android.iam.scale.models.ProfileType.STANDARD
        }
    }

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
     * A missing or empty profile_id yields null, and so does a lookup that finds no profile, which
     * leaves the screen in CREATE mode.
     */
    private fun getProfileFromParams(queryParams: Map<String, String>): ProfileSummary? {
        var profileSummary: ProfileSummary? = null
        if (queryParams != null) {
            val id = queryParams["profile_id"]
            if (StringUtils.isNotNullNorEmpty(id)) {
                profileSummary = accountContentHelper.getProfileById(id)
            }
        }
        return profileSummary
    }

    /**
     * The PIN check comes first, so a pinned profile with a KIDS segment reads as RESTRICTED.
     * Segments are matched against the KIDS enum's string form.
     */
    private fun getTypeFromProfile(profileSummary: ProfileSummary): ProfileType {
        val profileType: ProfileType
        if (profileSummary.pinEnabled)
            profileType = ProfileType.RESTRICTED
        else if (profileSummary.segments != null && profileSummary.segments.contains(ProfileType.KIDS.toString()))
            profileType = ProfileType.KIDS
        else
            profileType = ProfileType.STANDARD

        return profileType
    }

    private fun isPrimaryProfile(profileId: String): Boolean {
        return accountContentHelper.isPrimaryProfile(profileId)
    }

    private fun isCurrentLoggedInProfile(profileId: String): Boolean {
        return profileActions.getProfileModel().isCurrentLoggedInProfile(profileId)
    }

    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageRoute)
    }

    companion object {
        const val ALPHA_DISABLED_DELETE_ACTION = 0.3f
        const val ALPHA_ENABLED_DELETE_ACTION = 1.0f
    }

}
