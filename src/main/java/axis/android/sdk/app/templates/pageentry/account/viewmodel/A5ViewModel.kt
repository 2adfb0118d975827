/*
 * Backs an account settings row that manages a content-rating restriction and an optional PIN. The
 * starting switch state comes from the stored playback guard in AccountContentHelper, and the
 * selector options come from the config classification map. Each update method returns a
 * Completable that reports State.SUCCESS when it completes. Failures in account updates go to
 * handleError, while failures in scale actions go to onError(Throwable). Both onError overloads
 * turn server codes or exception types into a State for messageError. The spinner, rollback and
 * from-error flags are plain holders that the view sets and reads.
 */
package axis.android.sdk.app.templates.pageentry.account.viewmodel

import axis.android.sdk.app.templates.pageentry.base.viewmodels.BasePageEntryServiceViewModel
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.PinHelper
import axis.android.sdk.client.account.TokenRequestUtils
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.common.network.HttpResponseCode.FORBIDDEN
import axis.android.sdk.common.network.HttpResponseCode.INVALID_ACCESS_TOKEN
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.Classification
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.InvalidTokenScopeException
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.TokenExpiredException

import io.reactivex.Completable

class A5ViewModel(page: Page,
                  pageEntry: PageEntry,
                  private val contentActions: ContentActions,
                  private val accountContentHelper: AccountContentHelper,
                  private val pinHelper: PinHelper) :
        BasePageEntryServiceViewModel<A5ViewModel.State>(page, pageEntry), ResponseListener {

    /**
     * Outcome passed to messageSuccess or messageError; the error values are picked by the two
     * onError overloads.
     */
    enum class State {
        DEFAULT, BAD_CREDENTIALS, SUCCESS, INVALID_SETTINGS_TOKEN, SERVICE_ERROR, UNKNOWN_ERROR, OFFLINE
    }

    private var isFromError: Boolean = false
    private var selectedRestriction: String? = null

    private val accountActions: AccountActions = contentActions.accountActions

    private val profileActions: ProfileActions = contentActions.profileActions

    private val scaleAccountActions: ScaleAccountActions =
            contentActions.scaleActions.scaleAccountActions

    private val analyticsActions: AnalyticsActions = contentActions.analyticsActions

    /**
     * Holds classification keys in map iteration order, filled by getClassificationSelectorOptions
     * in step with the names it returns, so index i in the names list matches key i here. Each
     * call appends again without clearing the list.
     */
    private var classificationSelectorList: MutableList<String>? = null

    private var isInitSpinner: Boolean = false
    private var isRollBack: Boolean = false

    fun isPinEnabled(): Boolean {
        return accountContentHelper.isPinEnabled
    }

    private fun getEmail(): String? = accountContentHelper.email

    private fun getClassificationMap(): Map<String, Classification>? {
        return contentActions.configActions.configModel.getClassificationMap()
    }

    private val pageRoute: PageRoute?
        get() = contentActions.pageNavigator.pageModel.pageRoute

    var isLockOn: Boolean = false

    var switchEnabled: Boolean = false
        private set

    fun getMinRatingPlaybackGuard(): String? {
        return accountContentHelper.minRatingPlaybackGuard
    }

    fun getMinRatingOnSwitchOn(): String? {
        // The first key is used only when no guard is stored; in that case the list must hold at
        // least one key, or get(0) throws.
        return getMinRatingPlaybackGuard() ?: classificationSelectorList?.get(0)
    }

    /**
     * Returns the stored guard's index, or 0 when no guard is stored or it is not in the list. For
     * example, with keys [G, PG, M] and guard PG, the result is 1.
     */
    fun getMinRatingPosition(): Int {
        classificationSelectorList!!.forEach {
            if (it == getMinRatingPlaybackGuard()) {
                return classificationSelectorList!!.indexOf(getMinRatingPlaybackGuard())
            }
        }
        return 0
    }

    fun isScaleSsoEnabled(): Boolean {
        return accountContentHelper.isScaleSsoEnabled
    }

    fun getMaxPinLength(): Int {
        return pinHelper.getMaxPinLength()
    }

    /**
     * The !! throws if the current profile model has no id.
     */
    val isPrimaryProfile: Boolean
        get() = accountContentHelper.isPrimaryProfile(profileActions.getProfileModel().getProfileId()!!)

    /**
     * After this block the list is never null, and the switch and lock both start on exactly when
     * a guard is stored.
     */
    init {
        if (classificationSelectorList == null) {
            classificationSelectorList = mutableListOf()
        }
        switchEnabled = getMinRatingPlaybackGuard() != null
        isLockOn = switchEnabled
    }

    override fun init() {}

    /**
     * The page route is read again from the navigator on every call, so the model reflects the
     * current page.
     */
    override fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel()
                .pageRoute(pageRoute)
    }

    fun isInitSpinner(): Boolean = isInitSpinner

    fun setInitSpinner(initSpinner: Boolean) {
        this.isInitSpinner = initSpinner
    }

    fun isRollBack(): Boolean = isRollBack

    fun setRollBack(rollBack: Boolean) {
        this.isRollBack = rollBack
    }

    fun isFromError(): Boolean = isFromError

    fun setFromError(isFromError: Boolean) {
        this.isFromError = isFromError
    }


    fun setSelectedRestriction(appliedRestriction: String?) {
        this.selectedRestriction = appliedRestriction
    }

    fun getSelectedRestriction(): String? {
        // A null or empty selection falls back to the stored guard, and then to the first key.
        return if (selectedRestriction != null && !selectedRestriction!!.isEmpty())
            selectedRestriction
        else getMinRatingOnSwitchOn()

    }

    override fun getRowTitle(): String {
        return pageEntry.title
    }

    /**
     * Passes this view model as the ResponseListener, together with analyticsActions.
     */
    public override fun provideResponseHandler(): ResponseWrapper {
        return ResponseWrapper(this, analyticsActions)
    }

    fun getClassificationSelectorOptions(): List<String> {
        val classificationList: MutableList<String> = ArrayList()
        val map = getClassificationMap()
        // When the map is null, the names list comes back empty and the key list is left
        // unchanged.
        map?.let {
            for ((key, value) in it) {
                classificationSelectorList!!.add(key)
                classificationList.add(value.name)
            }
        }
        return classificationList
    }

    fun getClassificationSelectorList(): List<String>? {
        return classificationSelectorList
    }

    /**
     * Builds the update from the rating alone through TokenRequestUtils, with no credentials
     * passed.
     */
    fun updateRestriction(minRating: String?): Completable {
        return accountActions
                .updateAccount(TokenRequestUtils.getAccountUpdateRequest(minRating))
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { handleError(it, createAnalyticsUiModel()) }
    }

    /**
     * Both the stored email and the password must be non-null, or !! throws before any request is
     * built.
     */
    fun updateRestriction(minRating: String?, password: String?): Completable {
        return accountActions
                .updateAccount(getEmail()!!, password!!, minRating)
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { handleError(it, createAnalyticsUiModel()) }
    }

    /**
     * The PIN change runs first, and the account update is subscribed only after it completes. A
     * PIN failure skips the update and reaches handleError.
     */
    fun updateRestrictionWithPin(minRating: String?, pin: String?): Completable {
        return pinHelper
                .changePin(pin!!)
                .andThen(accountActions.updateAccount(TokenRequestUtils.getAccountUpdateRequest(minRating)))
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { handleError(it, createAnalyticsUiModel()) }
    }

    /**
     * Off always gives an empty string; on gives the current rating, or an empty string when none
     * is found.
     */
    fun getMinRatingValue(isSwitchOn: Boolean): String {
        return if (isSwitchOn) getMinRatingOnSwitchOn() ?: "" else ""
    }

    /**
     * The pin must be non-null, or !! throws before validation runs.
     */
    fun preValidate(pin: String?): Boolean {
        return pinHelper.isValidPinLength(pin!!)
    }

    /**
     * Follows the same order as the PIN variant, but changing the PIN also needs the password and
     * the stored email.
     */
    fun updateRestriction(minRatingPlaybackGuard: String, pin: String, password: String): Completable {
        return pinHelper
                .changePin(pin, password, accountContentHelper.email!!)
                .andThen(accountActions.updateAccount(TokenRequestUtils.getAccountUpdateRequest(minRatingPlaybackGuard)))
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { handleError(it, createAnalyticsUiModel()) }
    }

    /**
     * A write token is requested before the rating call runs. Errors go to onError(Throwable), so
     * exception types decide the State.
     */
    fun setContentRatingWithPin(pin: String, rating: String): Completable {
        return scaleAccountActions
                .requestWriteToken()
                .andThen(scaleAccountActions.setContentRatingWithPin(pin, rating))
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { onError(it) }
    }

    /**
     * Uses the same token-first order as setContentRatingWithPin, clearing both the rating and the
     * PIN in one call.
     */
    fun deleteRatingAndPin(): Completable {
        return scaleAccountActions
                .requestWriteToken()
                .andThen(scaleAccountActions.deleteContentRatingAndPin())
                .doOnComplete { messageSuccess(State.SUCCESS) }
                .doOnError { onError(it) }
    }

    override fun isRowEntryValid(): Boolean {
        return true
    }

    /**
     * INVALID_ACCESS_TOKEN with a null code gives INVALID_SETTINGS_TOKEN, and with code 5 gives
     * BAD_CREDENTIALS. FORBIDDEN with code 1 gives INVALID_SETTINGS_TOKEN, and with a null code
     * gives BAD_CREDENTIALS. Any other response code gives SERVICE_ERROR.
     */
    public override fun onError(errorMsg: String, code: Int?, responseCode: HttpResponseCode) {
        val state: State
        when (responseCode) {
            INVALID_ACCESS_TOKEN, FORBIDDEN -> state = if (responseCode == INVALID_ACCESS_TOKEN && code == null
                    || responseCode == FORBIDDEN && code != null && code == 1) {
                State.INVALID_SETTINGS_TOKEN
            } else {
                State.BAD_CREDENTIALS
            }
            else -> state = State.SERVICE_ERROR
        }
        messageError(errorMsg, state)
    }

    /**
     * Token scope and expiry exceptions map to INVALID_SETTINGS_TOKEN, NoConnectivityException
     * maps to OFFLINE, and any other throwable maps to UNKNOWN_ERROR.
     */
    public override fun onError(throwable: Throwable) {
        if (throwable is InvalidTokenScopeException || throwable is TokenExpiredException) {
            // Uses an empty message if the exception carries none.
            messageError(throwable.message.orEmpty(), State.INVALID_SETTINGS_TOKEN)
        } else if (throwable is NoConnectivityException) {
            messageError(throwable.message.orEmpty(), State.OFFLINE)
        } else {
            messageError(throwable.message.orEmpty(), State.UNKNOWN_ERROR)
        }
    }

    companion object {
        const val ANIM_TIME = 200
    }
}
