package axis.android.sdk.app.home.ui

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.BuildConfig
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DrawerFooterLayoutBinding
import axis.android.sdk.app.drawer.interfaces.DrawerCallback
import axis.android.sdk.app.drawer.ui.CustomSubDrawerItem
import axis.android.sdk.app.drawer.ui.CustomSubDrawerItem.GridViewHolder
import axis.android.sdk.app.drawer.ui.MaterialDrawer
import axis.android.sdk.app.drawer.ui.TouchInteroperableDrawerLayout
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.common.util.AccessibilityUtils

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

import kotlin.jvm.JvmStatic

object DrawerUtility {

    /** Builds the end-side navigation drawer with its footer and grid item click hooks. */
    @JvmStatic
    fun createNavDrawer(
        drawerHelper: DrawerHelper, activity: AppCompatActivity, isLanguageSelectorAvailable: Boolean = false,
        currentLanguageName: String? = null, copyrightFromNavigation: String? = null,
        callback: DrawerCallback): Drawer {
        val drawer = MaterialDrawer(activity.applicationContext, drawerHelper)
                .createDrawerBuilder(activity, GravityCompat.END, createDrawerItemClickListener(callback))
                .withTranslucentStatusBar(true)
                .withHeader(R.layout.drawer_account_header_content)
                .withFooter(R.layout.drawer_footer_layout)
                .withDrawerLayout(createDrawerLayout(activity))
                .build()
        // The footer is nullable. With no footer view, the footer setup, the grid click hooks and
        // the fade animation are all skipped, because they run only inside this block.
        drawer.footer?.let {
            val binding = DrawerFooterLayoutBinding.bind(it)
            binding.languageLayout.show(isLanguageSelectorAvailable)
            binding.txtLanguage.text = currentLanguageName
            binding.txtCopyright.text = copyrightFromNavigation
            (binding.txtVersionName.text) = getVersionName(activity)
            binding.txtApiUrl.text = getEnvironmentApiUrl(activity)
            binding.languageLayout.setOnClickListener { callback.onLanguageSwitchDrawerItemClicked() }
            binding.txtHardRefresh.setOnClickListener { callback.onHardRefreshDrawerItemClicked() }
            binding.txtDebugSettings.setOnClickListener { createNavDrawerLambda(activity, it) }

            // These three views are filled and wired above but set to GONE here, so the version,
            // API URL and hard refresh action do not show.
            binding.txtVersionName.visibility = View.GONE
            binding.txtApiUrl.visibility = View.GONE
            binding.txtHardRefresh.visibility = View.GONE
            // One hook per grid column. Each returns its column's view for a GridViewHolder, so a
            // click in either column reaches the callback with that column's own tag.
            addClickEventHook(drawer, callback) { viewHolder -> viewHolder.txtCol1 }
            addClickEventHook(drawer, callback) { viewHolder -> viewHolder.txtCol2 }
            addDrawerAnimation(drawer)
        }

        return drawer
    }
    /**
     * Target of the footer's debug settings click. It needs only the activity to open the screen.
     */
    private fun createNavDrawerLambda(activity: AppCompatActivity, view : View) {
        ActivityUtils.openDebugSetting(activity)
    }
    private fun createDrawerItemClickListener(callback: DrawerCallback): Drawer.OnDrawerItemClickListener {
        return object : Drawer.OnDrawerItemClickListener {
            override fun onItemClick(view: View?, position: Int, drawerItem: IDrawerItem<*, *>): Boolean {
                // The item's tag tells the callback what was picked. Its Boolean is handed back to
                // the drawer library as the click's consumed flag.
                return callback.onDrawerItemClicked(drawerItem.tag, drawerItem)
            }
        }
    }

    private fun createDrawerLayout(activity: AppCompatActivity): DrawerLayout {
        val touchInteroperableDrawerLayout = TouchInteroperableDrawerLayout(activity)
        // Gives the custom layout the account content list's id and a pixel offset from dimens,
        // which it uses when deciding touch interception.
        touchInteroperableDrawerLayout.setInterceptTouchEventChildId(
            R.id.rv_account_content_list,
            activity.resources
                .getDimensionPixelSize(R.dimen.account_content_offset)
        )
        // Unlocked, so the drawer can be swiped open and closed as well as opened in code.
        touchInteroperableDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        return touchInteroperableDrawerLayout
    }

    private fun getVersionName(activity: AppCompatActivity): String {
        // Casts the application to MainApplication, so a different application class fails here
        // with a ClassCastException. The build's VERSION_NAME is formatted into the
        // nav_drawer_version string.
        return (activity.application as MainApplication)
                .getString(R.string.nav_drawer_version, BuildConfig.VERSION_NAME)
    }

    private fun getEnvironmentApiUrl(activity: AppCompatActivity): String {
        val application = activity.application as MainApplication
        // The application chooses which entry of BuildConfig.API_URLS is current, and that URL is
        // formatted into nav_drawer_url.
        return application
                .getString(R.string.nav_drawer_url, application.getEnvironmentUrl(BuildConfig.API_URLS))
    }

    /**
     * The adapter is cast unchecked and the hook covers every row. onBind returns a view only for
     * GridViewHolder rows, so other rows get no click from this hook.
     */
    private fun addClickEventHook(
            drawer: Drawer,
            callback: DrawerCallback,
        viewProvider: (GridViewHolder) -> View
    ) {
        (drawer.adapter as FastAdapter<CustomSubDrawerItem>).withEventHook(object : ClickEventHook<CustomSubDrawerItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                if (viewHolder is GridViewHolder) {
                    return viewProvider(viewHolder)
                }
                return null
            }

            override fun onClick(v: View,
                                 position: Int,
                                 fastAdapter: FastAdapter<CustomSubDrawerItem>,
                                 item: CustomSubDrawerItem) {
                // Reads the tag from the clicked view rather than the item, so the two columns of
                // one item can lead to different destinations.
                callback.onDrawerItemClicked(v.tag, item as IDrawerItem<*, *>)
            }
        })
    }

    private fun addDrawerAnimation(drawer: Drawer) {
        drawer.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // slideOffset runs from 0 when closed to 1 when open, so the list fades in as it
                // slides. For example, a half-open drawer gives alpha 0.5.
                drawer.recyclerView.alpha = slideOffset
            }

            override fun onDrawerOpened(drawerView: View) {
                val rv = drawer.recyclerView
                // Pins full opacity on open whatever the last slide offset was. onDrawerClosed
                // does the same with 0.
                rv.alpha = 1f
                if (AccessibilityUtils.hasKeyboard(rv.resources)) {
                    // this ensures we focus to first child in recyclerview when drawer opened using keyboard
                    rv.run {
                        if (childCount > 0) {
                            getChildAt(0).requestFocusFromTouch()
                        }
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                drawer.recyclerView.alpha = 0f
            }

            // State changes need no handling. The empty body only fulfils the DrawerListener
            // interface.
            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

}
