package axis.android.sdk.client.page

import androidx.fragment.app.Fragment
import axis.android.sdk.navigation.api.PageRoute

/**
 * An interface for retrieving a Fragment given a page route.
 */
interface PageFactory {

    /**
     * Retrieve a Fragment for a provided page route.
     *
     * @param pageRoute the page to parse in the new fragment
     * @param isFeatured the featured flag
     * @param isHomePageFragment the home page fragment flag
     *
     * @return the retrieved fragment
     */
    fun getPageFragment(pageRoute: PageRoute, isFeatured: Boolean, isHomePageFragment: Boolean): Fragment
}
