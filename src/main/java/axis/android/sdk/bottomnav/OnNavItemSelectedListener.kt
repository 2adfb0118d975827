/*
 * Called with the bar item whose tab was selected, external links included.
 */
package axis.android.sdk.bottomnav

interface OnNavItemSelectedListener {
    fun onBottomNavSelected(bottomNavItem: BottomNavItem)
}
