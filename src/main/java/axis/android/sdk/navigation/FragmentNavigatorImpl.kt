/*
 * Keeps the fragment back stack in step with the route stack held by the PageModel. The push
 * methods only open a transaction that is already added to the back stack; the caller adds its
 * fragment and commits it. Clearing pops from the first entry inclusive, which empties the whole
 * stack. navigateBack and popToRoot pop page routes as fragments are popped, so the top route
 * keeps matching the visible fragment.
 */
package axis.android.sdk.navigation

import android.app.Activity

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction

import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.FragmentNavigator
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageRoute

class FragmentNavigatorImpl(private val pageModel: PageModel) : FragmentNavigator {

    /**
     * Returns null when fragmentManager is null; the caller must add a fragment and commit the
     * returned transaction.
     */
    override fun push(fragmentManager: FragmentManager?): FragmentTransaction? =
            fragmentManager?.beginTransaction()?.addToBackStack(null)

    /**
     * The entry is named with the given string, so it can later be found or popped by that name.
     */
    override fun push(fragmentManager: FragmentManager?, fragment: String): FragmentTransaction? =
            fragmentManager?.beginTransaction()?.addToBackStack(fragment)

    /**
     * The clearing pop is queued before this transaction, so once the caller commits it the new
     * fragment becomes the only back stack entry.
     */
    override fun pushAsRoot(fragmentManager: FragmentManager): FragmentTransaction? {
        clearBackStack(fragmentManager)
        return push(fragmentManager)
    }

    override fun clearBackStack(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            // Popping the first entry inclusive also removes every entry above it, leaving the
            // back stack empty.
            val firstEntryId = fragmentManager.getBackStackEntryAt(0).id
            try {
                fragmentManager.popBackStack(firstEntryId, POP_BACK_STACK_INCLUSIVE)
            } catch (e: IllegalStateException) {
                // A failed pop is logged and not rethrown, so callers carry on with the stack as
                // it was.
                AxisLogger.instance().e(TAG, "clearBackStack is not finished properly", e)
            }
        } else {
            AxisLogger.instance().w(TAG, "clearBackStack is called but fragment back stack is empty")
        }
    }

    /**
     * Route, external page and entry context stacks are emptied before the fragments are popped.
     */
    override fun clearPageStack(fragmentManager: FragmentManager) {
        pageModel.clearPageCache()
        clearBackStack(fragmentManager)
    }

    /**
     * Returns true when the back press went to the activity or a fragment was popped; returns
     * false when fragments exist but no route is on the stack, leaving the caller to handle it.
     */
    override fun navigateBack(activity: Activity, fragmentManager: FragmentManager): Boolean {
        when {
            fragmentManager.backStackEntryCount == 0 -> {
                pageModel.clearPageCache()
                activity.onBackPressed()
                return true
            }
            pageModel.pageRoute != null -> {
                // The route is popped before the fragment so both stacks shrink together.
                pageModel.popPageRouteStack()
                return fragmentManager.popBackStackImmediate()
            }
            else -> return false
        }
    }

    override fun popToRoot(fragmentManager: FragmentManager) {

        val fragmentBackStackCount = fragmentManager.backStackEntryCount
        var backStackEntry: FragmentManager.BackStackEntry? = null

        if (fragmentBackStackCount != 0) {
            // Runs once per back stack entry and pops only non-root routes. For routes [A root, B,
            // C] over three entries it pops C and B, then leaves A on top for the remaining pass.
            for (i in 0 until fragmentBackStackCount) {
                val screen = pageModel.pageRoute
                if (screen != null && !screen.isRoot) {
                    pageModel.popPageRouteStack()
                }
            }

            val pageRoute: PageRoute? = pageModel.pageRoute

            // Keep the first entry when the current route is the root and more entries exist
            backStackEntry = if (pageRoute != null) {
                // With three entries and a root route on top, this pops from index 1 inclusive and
                // keeps entry 0 for the root; with one entry or a non-root route, every entry is
                // popped.
                if (pageRoute.isRoot && fragmentBackStackCount > 1)
                    fragmentManager.getBackStackEntryAt(1)
                else
                    fragmentManager.getBackStackEntryAt(0)

            } else {
                fragmentManager.getBackStackEntryAt(0)
            }

            // This pop is queued, not immediate, so the fragments leave the stack after this
            // method returns.
            fragmentManager.popBackStack(backStackEntry.id, POP_BACK_STACK_INCLUSIVE)
        } else {
            AxisLogger.instance().w(TAG, "Pop back stack is called but Fragment back stack count is 0")
        }
    }

    companion object {
        private const val TAG: String = "FragmentNavigatorImpl"
    }
}
