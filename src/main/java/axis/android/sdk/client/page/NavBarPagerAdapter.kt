/*
 * Supplies a ViewPager2 with one page fragment per nav bar route, asking the PageFactory for each
 * route's fragment as a featured home-page fragment. The item count follows the size of the route
 * list. Each PageFragment it creates is also kept as a weak reference under its position, so
 * callers can find it later without keeping it alive.
 */
package axis.android.sdk.client.page

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import axis.android.sdk.navigation.api.NavBarPageRoute
import axis.android.sdk.navigation.api.PageRoute
import java.lang.ref.WeakReference

/**
 *  An adapter for nav bar page fragments in a nav bar view pager
 */
class NavBarPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val navBarPageRoutes: List<NavBarPageRoute>,
    private val pageFactory: PageFactory
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(fragment: Fragment, navBarPageRoutes: List<NavBarPageRoute>, pageFactory: PageFactory) :
            this(fragment.childFragmentManager, fragment.lifecycle, navBarPageRoutes, pageFactory)

    constructor(activity: FragmentActivity, navBarPageRoutes: List<NavBarPageRoute>, pageFactory: PageFactory) :
            this(activity.supportFragmentManager, activity.lifecycle, navBarPageRoutes, pageFactory)

    /**
     * Holds one weak reference per position; SparseArray.append falls back to put when the key is
     * not above the largest key, so a fragment created again for a position replaces the earlier
     * entry.
     */
    private val loadedFragments = SparseArray<WeakReference<PageFragment>>()

    override fun createFragment(position: Int): Fragment {
        val pageRoute = navBarPageRoutes[position].pageRoute
        val pageFragment = pageFactory.getPageFragment(pageRoute, isFeatured = true, isHomePageFragment = true)
        // Only PageFragment instances are tracked; any other Fragment from the factory is still
        // returned but is not recorded.
        if (pageFragment is PageFragment) {
            loadedFragments.append(position, WeakReference(pageFragment))
        }
        return pageFragment
    }

    override fun getItemCount(): Int = navBarPageRoutes.size

    /**
     * Returns the page fragment created for the given position, if it is still referenced.
     *
     * @param position the navigation item position
     */
    @Deprecated(message = "Not working for replaced fragments")
    fun getLoadedFragment(position: Int): PageFragment? = loadedFragments[position]?.get()
}
