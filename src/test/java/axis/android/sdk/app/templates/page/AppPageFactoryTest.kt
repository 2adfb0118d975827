/*
 * Checks that AppPageFactory turns a route's page template into a screen, and a Static route's key
 * into one. The factory gets a real FeatureFlagManager over its own shared-preferences file, so
 * the test can flip the identity flag with setEnabled while it runs and see the factory's choice
 * change. Each route comes from the route helper, which puts the same template in both the page
 * summary and the route.
 */
package axis.android.sdk.app.templates.page

import android.app.Application
import android.content.Context
import axis.android.sdk.app.downloads.MyDownloadsFragment
import axis.android.sdk.app.templates.page.account.ui.AccountFragment
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.app.templates.page.epg.EpgFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.PageSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The page template of a route (and the key of a static page) picks the screen that shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPageFactoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Preferences come from the file "page_factory_test". The factory is handed this same manager,
     * so a flag set on it here changes what the factory picks.
     */
    private val flags = FeatureFlagManager(PreferenceStoreManager(
        SharedPreferencesWrapper(context.getSharedPreferences("page_factory_test", Context.MODE_PRIVATE)),
        ResourceProvider(context)))
    private val factory = AppPageFactory(flags)

    /**
     * The template goes into both the PageSummary and the route's last argument. The path "/path"
     * is what the arguments check reads back.
     */
    private fun route(template: String, key: String = "key") =
        PageRoute(PageSummary().key(key).template(template), "/path", null, null, template)

    @Test
    fun eachTemplateOpensItsScreenWithTheRouteInItsArguments() {
        // Home is asked for with both booleans true. Its arguments then carry the route under
        // "page_route" and true under "is_home_page_fragment".
        val home = factory.getPageFragment(route("Home"), true, true)
        assertTrue(home is CategoryFragment)
        assertEquals("/path", home.requireArguments().getParcelable<PageRoute>("page_route")!!.path)
        assertTrue(home.requireArguments().getBoolean("is_home_page_fragment"))
        assertTrue(factory.getPageFragment(route("Movie Detail"), false, false) is ItemDetailFragment)
        assertTrue(factory.getPageFragment(route("Account"), false, false) is AccountFragment)
        assertTrue(factory.getPageFragment(route("EPG"), false, false) is EpgFragment)
    }

    @Test
    fun anUnknownTemplateOpensAnEmptyPageWithoutArguments() {
        // The fallback for a template with no match is an EmptyPageFragment with null arguments,
        // so it gets no route bundle at all.
        val page = factory.getPageFragment(route("No Such Template"), false, false)
        assertTrue(page is EmptyPageFragment)
        assertNull(page.arguments)
    }

    @Test
    fun staticPagesPickTheirScreenByKeyAndTheIdentityFlag() {
        // Keeps the template at "Static" and varies only the key. The keys come from StaticPage's
        // toString.
        fun static(key: String) = factory.getPageFragment(route("Static", key), false, false)
        assertTrue(static(StaticPage.MY_DOWNLOADS.toString()) is MyDownloadsFragment)
        assertTrue(static(StaticPage.ACCOUNT_PREFERENCES.toString()) is ScalePreferenceFragment)
        // Order matters here. With the flag as this store first leaves it, ACCOUNT_PREFERENCES
        // opens ScalePreferenceFragment; once the flag is turned off, the same key opens
        // DownloadSettingsFragment.
        flags.setEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS, false)
        assertTrue(static(StaticPage.ACCOUNT_PREFERENCES.toString()) is DownloadSettingsFragment)
        // A static key with no match also falls back to EmptyPageFragment.
        assertTrue(static("no-such-page") is EmptyPageFragment)
    }
}
