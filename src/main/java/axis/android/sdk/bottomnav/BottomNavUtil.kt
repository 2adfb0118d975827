/*
 * Extension helpers over BottomNavigationView's menu and inner child views that find the checked
 * id, clear every check and pad the item labels.
 */
package axis.android.sdk.bottomnav

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.annotation.DimenRes

import axis.android.sdk.uicomponents.extension.getDimensionPx

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Returned when no menu item is checked, and it cannot clash with the presenter's ids, which start
 * at 0.
 */
const val NO_CHECKED_ITEMS = -1

fun BottomNavigationView.getCheckedItemId(): Int {
    val menu = this.menu
    (0 until menu.size()).forEach {
        if (menu.getItem(it).isChecked) return menu.getItem(it).itemId
    }
    return NO_CHECKED_ITEMS
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.uncheckAllItems() {
    // Group 0, which holds items added with Menu.NONE, is made non-exclusive so every item can be
    // unchecked, then made exclusive again so later selections stay single-choice.
    menu.setGroupCheckable(0, true, false)
    (0 until menu.size()).forEach {
        menu.getItem(it).isChecked = false
    }
    menu.setGroupCheckable(0, true, true)
}

fun BottomNavigationView.setLabelHorizontalPadding(@DimenRes pixelRes: Int) {
    val horizontalPadding = this.context.getDimensionPx(pixelRes)
    // This assumes the first child is the menu view and that each of its children is an item view,
    // and any other layout throws ClassCastException.
    val bottomNavigationMenuView = this.getChildAt(0) as BottomNavigationMenuView
    (0 until bottomNavigationMenuView.childCount).forEach {
        val bottomNavigationItemView = bottomNavigationMenuView.getChildAt(it) as BottomNavigationItemView
        bottomNavigationItemView.findViewById<TextView>(R.id.navigation_bar_item_small_label_view).setPadding(horizontalPadding, 0, horizontalPadding, 0)
        bottomNavigationItemView.findViewById<TextView>(R.id.navigation_bar_item_large_label_view).setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }
}
