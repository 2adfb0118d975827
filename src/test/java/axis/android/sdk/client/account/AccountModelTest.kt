/*
 * Builds an AccountModel over a bare ProfileModel, a ConfigModel with a null second argument and a
 * SessionManager whose preferences live in a named shared-preferences file. Each test sets the
 * account or profile straight on the models and then reads the derived values, so the getters are
 * checked without any network. profileCount is read from the session while no account is set.
 * Adding a profile also writes the new count back to the session.
 */
package axis.android.sdk.client.account

import android.content.Context
import org.robolectric.RuntimeEnvironment
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.service.model.Account
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.ProfileSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account model's update actions and the account values every content request carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AccountModelTest {

    private lateinit var session: SessionManager
    private lateinit var profileModel: ProfileModel
    private lateinit var accountModel: AccountModel

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric gives each test a fresh application, so this preferences file starts empty
        // every time.
        session = SessionManager(PreferenceStoreManager(
            SharedPreferencesWrapper(context.getSharedPreferences("account-model-test", Context.MODE_PRIVATE)),
            ResourceProvider(context)))
        profileModel = ProfileModel()
        accountModel = AccountModel(profileModel, ConfigModel(session, null), session)
    }

    @Test
    fun addingAProfileAnnouncesItAndUpdatesTheStoredProfileCount() {
        accountModel.account = Account().id("a1").profiles(mutableListOf(ProfileSummary().id("p1")))
        // Subscribing before addProfile is what lets the recorder capture the action it emits.
        val actions = accountModel.updateAction.test()

        accountModel.addProfile(ProfileSummary().id("p2"))

        actions.assertValues(AccountModel.Action.PROFILE_ADDED)
        // Profile p1 plus the added p2 gives 2, both on the model and in the session's stored
        // count.
        assertEquals(2, accountModel.profileCount)
        assertEquals(2, session.profileCount)
    }

    @Test
    fun signedOutTheCountComesFromTheSessionAndTheRequestValuesAreEmpty() {
        // With no account set, the model reads this stored count.
        session.profileCount = 3

        assertEquals(3, accountModel.profileCount)
        assertNull(accountModel.subscription)
        // segmentationTags is compared through toString, so an empty value shows as the empty
        // string.
        assertEquals("", accountModel.segmentationTags.toString())
        assertFalse(accountModel.isParentalControlEnabled)
    }

    @Test
    fun segmentationTagsJoinAccountAndProfileSegmentsOnce() {
        accountModel.account = Account().subscriptionCode("premium").segments(listOf("a", "b"))
        profileModel.profile = ProfileDetail().apply { segments = listOf("b", "kids") }

        assertEquals("premium", accountModel.subscription)
        // The account segments a,b come first and then the profile segments b,kids; the duplicate
        // b is kept once in first-seen order, giving a,b,kids.
        assertEquals("a,b,kids", accountModel.segmentationTags.toString())
    }

    @Test
    fun parentalControlNeedsThePinAndAGuardRating() {
        accountModel.account = Account().pinEnabled(true)
        assertTrue(accountModel.isPinEnabled)
        // A PIN alone does not enable parental control; a guard rating is also needed.
        assertFalse(accountModel.isParentalControlEnabled)

        accountModel.account = Account().pinEnabled(true).minRatingPlaybackGuard("M")
        assertTrue(accountModel.isParentalControlEnabled)
    }
}
