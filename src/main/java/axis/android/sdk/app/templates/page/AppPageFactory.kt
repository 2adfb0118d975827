/*
 * Maps a navigation PageRoute to the Fragment that renders it. getPageFragment parses the route's
 * template string into a PageTemplate, and createPageFragment picks a fragment class for it.
 * Static pages go to staticPageResolver, which uses the page key and, for some pages, a feature
 * flag. The chosen fragment then gets a Bundle holding the route and the featured and home-page
 * flags. A template that does not parse is logged and yields a bare EmptyPageFragment with no
 * arguments.
 */
package axis.android.sdk.app.templates.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import axis.android.sdk.app.downloads.MyDownloadsFragment
import axis.android.sdk.app.templates.page.account.ui.AccountFragment
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment
import axis.android.sdk.app.templates.page.epg.EpgFragment
import axis.android.sdk.app.templates.page.following.FollowingListFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment
import axis.android.sdk.app.templates.page.search.SearchFragment
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.page.PageFactory
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.PageRoute
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance per component; the only state it holds is the injected FeatureFlagManager.
 */
@Singleton
class AppPageFactory @Inject constructor(
        private val featureFlagManager: FeatureFlagManager): PageFactory {

    companion object {
        private const val TAG = "AppPageFactory"
    }

    /**
     * Example: a route whose template parses to SEARCH returns a SearchFragment with page_route,
     * is_featured and is_home_page_fragment set, while an unknown template string returns an
     * EmptyPageFragment without any of these arguments.
     */
    override fun getPageFragment(pageRoute: PageRoute, isFeatured: Boolean, isHomePageFragment: Boolean) = when {
        // The page key passed on here matters only for STATIC_TEMPLATE, where it selects the
        // static page.
        PageTemplate.fromString(pageRoute.template) != null -> configureFragment(pageRoute,
                createPageFragment(PageTemplate.fromString(pageRoute.template),
                        pageRoute.pageSummary.key),
                isFeatured, isHomePageFragment)
        else -> {
            AxisLogger.instance().e(TAG, "Page template not found. Template: " + pageRoute.template)
            // This fallback skips configureFragment, so the fragment has no page_route argument.
            EmptyPageFragment()
        }
    }

    /**
     * Templates map many-to-one onto fragments, and the fragment decides at runtime how to present
     * each template from the route it receives.
     */
    private fun createPageFragment(template: PageTemplate?, pageKey: String): Fragment {
        return when (template) {
            PageTemplate.HOME, PageTemplate.CATEGORY, PageTemplate.SUB_CATEGORY, PageTemplate.SUPPORT, PageTemplate.EDITORIAL -> CategoryFragment()
            PageTemplate.WEB_VIEW_TEMPLATE -> WebViewPageFragment()
            PageTemplate.MOVIE_DETAIL, PageTemplate.SHOW_DETAIL, PageTemplate.SEASON_DETAIL, PageTemplate.EPISODE_DETAIL, PageTemplate.PROGRAM_DETAIL, PageTemplate.SCHEDULE_DETAIL, PageTemplate.CUSTOM_ASSET_DETAIL -> ItemDetailFragment()
            PageTemplate.CHANNEL_DETAIL -> ChannelDetailFragment()
            PageTemplate.SEARCH  -> SearchFragment()
            PageTemplate.ENHANCED_SEARCH -> EnhancedSearchFragment()
            PageTemplate.STATIC_TEMPLATE -> staticPageResolver(StaticPage.fromString(pageKey))
            PageTemplate.ACCOUNT -> AccountFragment()
            PageTemplate.LIST_DETAIL, PageTemplate.LIST_DETAIL_FEATURED-> ListDetailFragment()
            PageTemplate.CHANNEL_GUIDE -> EpgFragment()
            PageTemplate.COMPETITION_DETAIL, PageTemplate.EVENT_DETAIL, PageTemplate.PERSONA_DETAIL,
            PageTemplate.TEAM_DETAIL, PageTemplate.CONFEDERATION_DETAIL -> SportsDetailFragment()
            // These templates and any template not listed, including null, get a
            // PlaceHolderPageFragment.
            PageTemplate.REGISTER, PageTemplate.CHOOSE_PLAN,
            PageTemplate.SUPPORT_SIMPLE, PageTemplate.SUPPORT_COMPLEX,
            PageTemplate.ACCOUNT_LIBRARY, PageTemplate.STANDARD_LIST-> PlaceHolderPageFragment()
            else -> PlaceHolderPageFragment()
        }
    }

    /**
     * Resolves a static page parsed from the page key; a null value or any page not listed falls
     * through to EmptyPageFragment.
     */
    private fun staticPageResolver(staticPage: StaticPage?): Fragment {
        return when (staticPage) {
            StaticPage.CREATE_PIN, StaticPage.ACCOUNT_PROFILE_WATCHED, StaticPage.ACCOUNT_PROFILE_BOOKMARKS -> PlaceHolderPageFragment()
            // Adding and editing a profile share one screen; SCALE_IDENTITY_AND_ACCOUNTS chooses
            // ManageAccountFragment over ManageProfileFragment.
            StaticPage.ACCOUNT_PROFILE_ADD, StaticPage.ACCOUNT_PROFILE_EDIT -> {
                // The flag is read on every call, so a flag change affects the next fragment
                // created, not existing ones.
                if (featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS))
                    ManageAccountFragment()
                else
                    ManageProfileFragment()
            }
            StaticPage.ACCOUNT_CHANGE_PASSWORD -> ChangePasswordFragment()
            // The same flag switches preferences between the Scale preferences screen and download
            // settings.
            StaticPage.ACCOUNT_PREFERENCES -> {
                if (featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)) {
                    ScalePreferenceFragment()
                } else {
                    DownloadSettingsFragment()
                }
            }
            StaticPage.ACCOUNT_CHANGE_PIN -> ManagePinFragment()
            StaticPage.MY_DOWNLOADS -> MyDownloadsFragment()
            StaticPage.ACCOUNT_FOLLOWS -> FollowingListFragment()
            StaticPage.SCALE_LEGAL -> ScaleLegalsFragment()
            StaticPage.SCALE_MANAGE_ACCOUNT -> ScaleManageAccountFragment()
            else -> EmptyPageFragment()
        }
    }

    private fun configureFragment(pageRoute: PageRoute, fragment: Fragment, isFeatured: Boolean, isHomePageFragment: Boolean): Fragment {
        // Assigning arguments replaces any existing Bundle; every fragment reaching here was just
        // constructed, so nothing is lost.
        fragment.arguments = createPageBundle(pageRoute, isFeatured, isHomePageFragment)
        return fragment

    }

    /**
     * The Bundle is built fresh per call, so fragments never share argument objects.
     */
    private fun  createPageBundle(pageRoute: PageRoute, isFeatured: Boolean, isHomePageFragment: Boolean): Bundle {
        return Bundle().apply {
            // PageRoute is stored as a Parcelable, and the keys are plain string literals, so any
            // reader must use exactly these strings.
            putParcelable("page_route", pageRoute)
            putBoolean("is_featured", isFeatured)
            putBoolean("is_home_page_fragment", isHomePageFragment)
        }
    }
}
