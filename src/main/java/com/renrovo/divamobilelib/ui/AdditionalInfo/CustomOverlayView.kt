/*
 * Shows the menu service's items as pages of a ViewPager and keeps the visible page and the menu
 * service's selected index in step in both directions. Changes to menu items, configuration,
 * activity start and stop, tablet overlay state, player size and watch-together state all lead to
 * restartPollingIfNeeded, which either fills the pager with every menu item or clears it.
 * initialize sets up the pager, subscriptions, coroutine job and page listener, and dispose
 * releases them.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.MenuItem
import com.renrovo.divamobilelib.ui.UIView
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class CustomOverlayView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): UIView(context, attrs, defStyleAttr) {
    private var tabPagerAdapter: TabPagerAdapter? =
        null
    var viewPager: ViewPager? =
        null
    private var onPageChangeListener: OnPageChangeListener? =
        null
    private var watchTogetherJob: Job? =
        null

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        viewPager = findViewById(R.id.viewPager)
        val childFragmentManager = modulesProvider.activityService.getChildFragmentManager()
        // Without a child fragment manager the adapter stays null, so the pager has no adapter and
        // later setItems calls do nothing.
        tabPagerAdapter =  if(childFragmentManager != null){
            TabPagerAdapter(modulesProvider, childFragmentManager)
        }else {
            null
        }

        viewPager?.adapter = tabPagerAdapter

        addDisposable(modulesProvider.menuService.indexSelectedChange.subscribe {
            viewPager?.let { vp ->
                if(it != null)
                    vp.currentItem = it
            }
        })

        addDisposable(modulesProvider.menuService.itemsChange.subscribe{
            restartPollingIfNeeded(resources.configuration)
        })

        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe{

            restartPollingIfNeeded(it)
        })

        // Stopping the activity empties the pager, and onStart refills it through
        // restartPollingIfNeeded.
        addDisposable(modulesProvider.activityService.onStop.subscribe{
            populateWithItems(listOf())
        })

        addDisposable(modulesProvider.activityService.onStart.subscribe{
            restartPollingIfNeeded(resources.configuration)
        })

        addDisposable(modulesProvider.uiService.tabletOverlayActiveChange.subscribe{
            // Only deactivation stops the timer here; activation repopulates after
            // tabletOverlayAnimationEnd fires.
            if(it == false) modulesProvider.customOverlayService.stopPollingTimer()
        })

        addDisposable(modulesProvider.uiService.tabletOverlayAnimationEnd.subscribe{
            restartPollingIfNeeded(context.resources.configuration)
        })

        addDisposable(modulesProvider.uiService.playerSizeChange.subscribe{
            restartPollingIfNeeded(resources.configuration)
        })

        watchTogetherJob = modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.fragment.api.watchTogether.stateChanged.collect {
                restartPollingIfNeeded(resources.configuration)
            }
        }


        // The listener holds this view only weakly, so the pager's listener list does not keep it
        // strongly reachable.
        onPageChangeListener = OnPageChangeListener(WeakReference(this))
        onPageChangeListener?.let {
            viewPager?.addOnPageChangeListener(it)
        }
    }

    fun populateWithItems(items: List<MenuItem>){
        // Falls back to page 0 when the modules provider or menu service is missing.
        val indexSelected = modulesProvider?.menuService?.indexSelected ?: 0

        tabPagerAdapter?.setItems(ArrayList(items))

        // The page is moved only when it differs from the selected index.
        if(viewPager == null || indexSelected != viewPager!!.currentItem)
            viewPager?.currentItem = indexSelected
    }

    /**
     * A player size with isFullscreen false clears the pager, while a null player size falls
     * through to the device checks. On a smartphone, portrait shows all items and landscape shows
     * none. On other devices, items show only while the tablet overlay is active.
     */
    fun restartPollingIfNeeded(configuration: Configuration){
        val playerSize = modulesProvider?.uiService?.playerSize
        if(playerSize?.isFullscreen == false){
            populateWithItems(listOf())
            return
        }
        val host = modulesProvider?.activityService?.activity
        if(Commons.Android.isSmartPhone(host)){
            if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                populateWithItems(modulesProvider?.menuService?.items ?: listOf())
            else
                populateWithItems(listOf())
        } else {
            if(modulesProvider?.uiService?.tabletOverlayActive == true){
                populateWithItems(modulesProvider?.menuService?.items ?: listOf())
            } else {
                populateWithItems(listOf())
            }
        }
    }

    override fun dispose() {
        if(onPageChangeListener != null)
            viewPager?.removeOnPageChangeListener(onPageChangeListener!!)

        onPageChangeListener = null

        watchTogetherJob?.cancel()
        watchTogetherJob = null

        // The adapter is disposed after the page listener is removed, and only then is the pager
        // detached.
        tabPagerAdapter?.dispose()
        tabPagerAdapter = null

        viewPager?.clearOnPageChangeListeners()
        viewPager?.adapter = null
        viewPager = null
        super.dispose()
    }


    private class OnPageChangeListener(
        internal var customOverlayWeakReference: WeakReference<CustomOverlayView>
    ) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            // A page swipe writes the position to the menu service, whose indexSelectedChange then
            // reaches the subscription in initialize. That subscription sets the same page again,
            // so the pager stays in step. After the view has been collected, get returns null and
            // nothing is written.
            customOverlayWeakReference.get()?.modulesProvider?.menuService?.indexSelected = position
        }
    }


}
