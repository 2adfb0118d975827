/*
 * Declares fragment navigation operations on a FragmentManager. The push variants return a
 * nullable FragmentTransaction, navigateBack reports a Boolean, and the pop and clear operations
 * return nothing.
 */
package axis.android.sdk.navigation.api

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface FragmentNavigator {
    fun push(fragmentManager: FragmentManager?, fragment: String): FragmentTransaction?

    fun push(fragmentManager: FragmentManager?): FragmentTransaction?

    fun pushAsRoot(fragmentManager: FragmentManager): FragmentTransaction?

    fun navigateBack(activity: Activity, fragmentManager: FragmentManager): Boolean

    fun popToRoot(fragmentManager: FragmentManager)

    fun clearBackStack(fragmentManager: FragmentManager)

    fun clearPageStack(fragmentManager: FragmentManager)
}
