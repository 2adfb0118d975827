/*
 * Builds the drawer's flat item list once, in the constructor, from DrawerHelper's header, account
 * and footer sections in that order. createDrawerBuilder then hands that list to a DrawerBuilder.
 * Each NavEntry becomes a primary item, its children become secondary items, and their children
 * become grid rows holding one or two links. An item whose path is blank is disabled, and each
 * item's tag holds its path, or TAG_SIGN_OUT for the sign-out item. Sign-out is decided by
 * isAuthorized at construction time.
 */
package axis.android.sdk.app.drawer.ui

import android.app.Activity
import android.content.Context

import axis.android.sdk.app.R
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.NavEntry

import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

import java.util.Locale

/**
 * This class will add all the items to the Drawer
 */
class MaterialDrawer(context: Context, private val drawerHelper: DrawerHelper) {
    /**
     * Filled in place by the add* helpers in the order the items appear in the drawer.
     */
    private val drawerItems: MutableList<IDrawerItem<*, *>>

    /**
     * Constructor will build a default navigation
     * @param context Application context
     */
    init {
        drawerItems = ArrayList()
        // The list must be assigned first, because every helper called here appends to it.
        setupDefaultNavigation(context)
    }

    /**
     * This function is calling to setup the default
     * navigation
     * @param context Application context
     */
    private fun setupDefaultNavigation(context: Context) {
        addHeader()
        addAccount(context)
        addFooter()
    }

    /**
     * Return a default navigation DrawerBuilder
     * @param activity current context
     * @param drawerGravity The main drawer gravity
     * @param itemClickListener Click event handler
     */
    fun createDrawerBuilder(
        activity: Activity, drawerGravity: Int, itemClickListener: Drawer.OnDrawerItemClickListener
    ): DrawerBuilder {
        // Every builder made here gets the same item objects. -1 matches no item identifier, so
        // nothing starts selected, and every item is also non-selectable.
        return DrawerBuilder()
            .withActivity(activity)
            .withSliderBackgroundColorRes(R.color.drawer_background_color)
            .withSelectedItem(-1)
            .withHeaderDivider(false)
            .withDrawerGravity(drawerGravity)
            .withOnDrawerItemClickListener(itemClickListener)
            .withDrawerItems(drawerItems)
    }

    private fun addHeader() {
        val headerNavEntries = drawerHelper.getHeader()
        // A divider goes before the first entry and after each one. Two entries give: divider, A
        // with its children, divider, B with its children, divider.
        if (headerNavEntries != null) {
            addDividerDrawerItem()
            for (primaryNavEntry in headerNavEntries) {
                addPrimaryNavEntry(primaryNavEntry)
                addDividerDrawerItem()
            }
        } else {
            AxisLogger.instance().e(TAG, "Navigation header section is null")
        }
    }

    /**
     * This function will add account section and enable logout btn
     * @param context Application context
     */
    private fun addAccount(context: Context) {
        val accountNavEntry = drawerHelper.getAccount()
        if (accountNavEntry != null) {
            addPrimaryNavEntry(accountNavEntry)
        } else {
            AxisLogger.instance().e(TAG, "Navigation account section is null")
        }
        // The sign-out item is added only for an authorized user and is followed by a divider. Its
        // label is upper-cased with Locale.ROOT.
        if (drawerHelper.isAuthorized()) {
            var signOutText: StringHolder? = StringHolder(
                context.resources.getString(R.string.txt_sign_out).uppercase(Locale.ROOT))
            // When the device language is Arabic, a separate non-translatable string is used as
            // is, without upper-casing.
            if (Locale.getDefault().language == "ar") {
                signOutText = StringHolder(context.resources.getString(R.string.txt_sign_out_not_translatable))
            }
            val item = CustomSecondaryDrawerItem()
                .withName(signOutText)
                .withTag(TAG_SIGN_OUT)
                .withSelectable(false)
                .withTextColorRes(R.color.drawer_sign_out_text_color)
                .withDisabledTextColorRes(R.color.drawer_account_nav_disabled_text_color)
            drawerItems.add(item)
            addDividerDrawerItem()
        }
    }

    /**
     * This function will add footer section
     */
    private fun addFooter() {
        val footerNavEntry = drawerHelper.getFooter()
        if (footerNavEntry != null) {
            addPrimaryNavEntry(footerNavEntry)
        } else {
            AxisLogger.instance().e(TAG, "Navigation footer section is null")
        }
    }

    private fun addDividerDrawerItem() {
        drawerItems.add(CustomDividerDrawerItem())
    }

    private fun addPrimaryNavEntry(primaryNavEntry: NavEntry) {
        // A blank label skips only the primary item. Its children are still added.
        if (!primaryNavEntry.label.isNullOrBlank()) {
            val item = CustomPrimaryDrawerItem()
                .withName(StringHolder(primaryNavEntry.label))
                .withTag(primaryNavEntry.path)
                .withSelectable(false)
                .withTextColorRes(R.color.drawer_primary_nav_text_color)
                .withDisabledTextColorRes(R.color.drawer_primary_nav_disabled_text_color)
                .withEnabled(!primaryNavEntry.path.isNullOrBlank())
            drawerItems.add(item)
        }
        // Children come right after their parent, so the list order matches the tree read
        // depth-first.
        addSubMenus(primaryNavEntry.children)
    }

    private fun addSubMenus(subNavEntries: List<NavEntry>) {
        // Each child becomes a secondary item labelled in upper case with the default locale. It
        // is enabled only when its path is not blank.
        if (subNavEntries.isEmpty()) {
            return
        }
        for (subNavEntry in subNavEntries) {
            if (StringUtils.isNotNullNorEmpty(subNavEntry.label)) {
                val item = CustomSecondaryDrawerItem()
                    .withName(StringHolder(subNavEntry.label.uppercase(Locale.getDefault())))
                    .withTag(subNavEntry.path)
                    .withSelectable(false)
                    .withTextColorRes(R.color.drawer_sub_menu_nav_text_color)
                    .withDisabledTextColorRes(R.color.drawer_sub_menu_nav_disabled_text_color)
                    .withEnabled(!subNavEntry.path.isNullOrBlank())
                drawerItems.add(item)
            }
            // Links are added even when the sub-menu's own label was skipped.
            addSubMenuItems(subNavEntry.children)
        }
    }

    private fun addSubMenuItems(subNavLinkEntries: List<NavEntry>) {
        if (subNavLinkEntries.isEmpty()) {
            return
        }
        // More than five links are paired two per row. Seven links give rows (0,1), (2,3), (4,5)
        // and (6,null). Five or fewer get one link per row.
        if (subNavLinkEntries.size > 5) {
            var index = 0
            while (index < subNavLinkEntries.size) {
                val navEntry1 = subNavLinkEntries[index]
                // With an odd count, the last row's second column is null, so CustomSubDrawerItem
                // disables it and hides it if it stays empty.
                val navEntry2 =
                    if (index + 1 < subNavLinkEntries.size) subNavLinkEntries[index + 1] else null
                drawerItems.add(CustomSubDrawerItem(navEntry1, navEntry2))
                index += 2
            }
        } else {
            for (subLinkItem in subNavLinkEntries) {
                drawerItems.add(CustomSubDrawerItem(subLinkItem, null))
            }
        }
    }

    companion object {
        /**
         * TAG is the log tag for the missing-section errors above. TAG_SIGN_OUT is the tag set on
         * the sign-out item.
         */
        val TAG = "MaterialDrawer"
        const val TAG_SIGN_OUT = "sign_out"
        const val TAG_HARD_REFRESH = "hard_refresh"
        const val TAG_ENV_SWITCH = "env_switch"
    }
}
