/*
 * Wires EntitlementsService to a real session, config model and account model, and supplies
 * ProfileActions as a reflection proxy that answers only getProfileModel. Tests build items from
 * offers, sign in by storing an access token and an account, and then ask the service whether an
 * item may be streamed, downloaded or shown. Offer windows and entitlement expiries are set
 * relative to DateTime.now(), so each case falls clearly before or after the present. The parental
 * check reads classification levels from the config model's AppConfig and the guard from the
 * account.
 */
package axis.android.sdk.client.account

import android.content.Context
import org.robolectric.RuntimeEnvironment
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.Account
import axis.android.sdk.service.model.AppConfig
import axis.android.sdk.service.model.Classification
import axis.android.sdk.service.model.ClassificationSummary
import axis.android.sdk.service.model.Entitlement
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.OfferRights.DeliveryTypeEnum
import axis.android.sdk.service.model.OfferRights.OwnershipEnum
import axis.android.sdk.service.model.ProfileDetail
import java.lang.reflect.Proxy
import java.util.Base64
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which items may be played or downloaded: free offers, registration-only offers, the account's
 * entitlements and the parental guard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EntitlementsServiceTest {

    private lateinit var session: SessionManager
    private lateinit var accountModel: AccountModel
    private lateinit var configModel: ConfigModel
    private val profileModel = ProfileModel()
    private lateinit var service: EntitlementsService

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        session = SessionManager(PreferenceStoreManager(
            SharedPreferencesWrapper(context.getSharedPreferences("entitlements-test", Context.MODE_PRIVATE)),
            ResourceProvider(context)))
        configModel = ConfigModel(session, null)
        accountModel = AccountModel(profileModel, configModel, session)
        // Any ProfileActions call other than getProfileModel throws UnsupportedOperationException
        // with the method name, so a test fails at once if the service uses more of the interface.
        val profileActions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileActions::class.java)) { _, method, _ ->
            if (method.name == "getProfileModel") profileModel else throw UnsupportedOperationException(method.name)
        } as ProfileActions
        service = EntitlementsService(accountModel, profileActions, session, configModel)
    }

    @Test
    fun anActiveFreeStreamOfferIsPlayableButNotDownloadable() {
        val item = item(offer(DeliveryTypeEnum.STREAM, OwnershipEnum.FREE))

        assertTrue(service.isItemEntitledToStream(item))
        assertFalse(service.isItemEntitledToDownload(item))
        // The same free offer, with a window that ended a day ago, no longer allows streaming.
        assertFalse(service.isItemEntitledToStream(item(offer(DeliveryTypeEnum.STREAM, OwnershipEnum.FREE,
            DateTime.now().minusDays(2), DateTime.now().minusDays(1)))))
    }

    @Test
    fun aRegisteredOfferNeedsASignedInUser() {
        val item = item(offer(DeliveryTypeEnum.STREAMORDOWNLOAD, OwnershipEnum.REGISTERED))
        // Before sign-in, the registered offer reports that registration is needed and cannot be
        // streamed.
        assertTrue(service.requiresRegistration(item))
        assertFalse(service.isItemEntitledToStream(item))

        signIn(Account())

        assertFalse(service.requiresRegistration(item))
        // After sign-in, the same STREAMORDOWNLOAD offer allows both streaming and download.
        assertTrue(service.isItemEntitledToStream(item))
        assertTrue(service.isItemEntitledToDownload(item))
    }

    @Test
    fun aPaidOfferIsPlayableOnlyThroughAnActiveEntitlementOfTheSameScope() {
        // The offer has a price and the item's only scope is s1, so only an entitlement for s1 can
        // unlock it.
        val item = item(offer(DeliveryTypeEnum.STREAM, OwnershipEnum.RENT, price = 3.99f)).apply { scopes = listOf("s1") }
        signIn(Account().entitlements(listOf(entitlement("s2", DateTime.now().plusDays(1)))))
        // An entitlement for s2 does not cover s1, even though it is still active.
        assertFalse(service.isItemEntitledToStream(item))

        accountModel.account = Account().entitlements(listOf(entitlement("s1", DateTime.now().minusMinutes(1))))
        // The scope matches, but the entitlement expired a minute ago, so streaming is refused.
        assertFalse(service.isItemEntitledToStream(item))

        accountModel.account = Account().entitlements(listOf(entitlement("s1", DateTime.now().plusDays(1))))
        assertTrue(service.isItemEntitledToStream(item))
    }

    @Test
    fun theParentalGuardBlocksItemsRatedAtOrAboveIt() {
        configModel.appConfig = AppConfig().classification(mapOf(
            "G" to Classification().level(1), "PG" to Classification().level(2), "M" to Classification().level(3)))
        accountModel.account = Account().pinEnabled(true).minRatingPlaybackGuard("PG")

        assertTrue(service.isItemAllowedByParentControl(rated("G")))
        // Lowercase "pg" is blocked, as is M at level 3, while G at level 1, below the PG guard,
        // passes.
        assertFalse(service.isItemAllowedByParentControl(rated("pg")))
        assertFalse(service.isItemAllowedByParentControl(rated("M")))

        accountModel.account = Account().pinEnabled(false).minRatingPlaybackGuard("PG")
        // With the PIN off, the guard rating is ignored and even M is allowed.
        assertTrue(service.isItemAllowedByParentControl(rated("M")))
    }

    private fun signIn(account: Account) {
        // The payload carries an exp one hour ahead and the scope Catalog, so the stored token is
        // unexpired for the whole test.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
            """{"exp":${System.currentTimeMillis() / 1000 + 3600},"scope":"Catalog"}""".toByteArray())
        session.addToken(AccessToken().value("e30.$payload.sig").refreshable(false).type(AccessToken.TypeEnum.USERACCOUNT))
        accountModel.account = account
        // A profile is set alongside the account, because the service reads it through the proxied
        // ProfileActions.
        profileModel.profile = ProfileDetail()
    }

    /**
     * Items start with an empty scope list, and tests that need scopes replace it.
     */
    private fun item(vararg offers: Offer) = ItemSummary().offers(offers.toList()).scopes(listOf())

    private fun rated(code: String) = ItemSummary().classification(ClassificationSummary().code(code))

    /**
     * A null start and end leave the offer with no window; the price is 0 unless given.
     */
    private fun offer(type: DeliveryTypeEnum, ownership: OwnershipEnum, start: DateTime? = null,
                      end: DateTime? = null, price: Float = 0f) = Offer().apply {
        deliveryType = type
        this.ownership = ownership
        startDate = start
        endDate = end
        this.price = price
    }

    private fun entitlement(scope: String, expires: DateTime) = Entitlement().apply {
        deliveryType = DeliveryTypeEnum.STREAM
        scopes = listOf(scope)
        // Activation a day back means the entitlement has already started, so only expires decides
        // whether it is active.
        activationDate = DateTime.now().minusDays(1)
        expirationDate = expires
    }
}
