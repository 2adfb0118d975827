/*
 * A horizontally scrolling tab bar that builds one text tab per menu item, keeps a colored stripe
 * under the selected tab, and shows a dot on tabs that need attention. initialize connects the
 * widget to the menu service: item changes rebuild the tabs through updateTabs, and index changes
 * move the stripe through moveSelectionTo. Orientation and tablet-overlay events reselect the
 * current tab. A tab click only writes menuService.indexSelected through the listener. Tab
 * TextViews are kept first among the ConstraintLayout's children and in the same order as the tabs
 * list, so a child index equals a tab index. Highlights alerts come from a flow collected in the
 * fragment's lifecycle scope and are drawn on the main thread.
 */
package com.renrovo.divamobilelib.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.plugins.definitions.MenuPanelAttributes
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttribute
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.MenuItem
import com.renrovo.divamobilelib.services.MenuItemType
import com.renrovo.divamobilelib.services.MenuService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TabWidget : UIView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var uiService: UIService? = null
    private var setting: SettingClean? = null
    private var menuService: MenuService? = null
    private var resolverService: StringResolverService? = null
    /**
     * Starts false, so the first highlights draw always pulses; after that, pulsing follows the
     * caller's pulseAnimation argument.
     */
    private var highlightsAlertPulsed = false

    /**
     * Receives the position of the clicked tab among the layout's children together with the
     * MenuItem stored in that tab's tag.
     */
    fun interface OnTabSelectedListener {
        fun onTabSelected(
            index: Int,
            itemModel: MenuItem
        )
    }

    private var activityService: ActivityService? = null
    private var isSmartPhone = false

    private var onTabSelectedListener: OnTabSelectedListener? = null
    var tabs: MutableList<TextView> = mutableListOf()

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_tab_widget, this, true)
        this.horizontalScrollView = findViewById(R.id.scrollView)
        this.constraintLayout = findViewById(R.id.constraintLayout)
        // The same TABS_DISTANCE is also applied as horizontal padding on each tab, so the outer
        // tabs get that padding twice.
        constraintLayout!!.setPadding(TABS_DISTANCE, 0, TABS_DISTANCE, 0)
        this.stripe = findViewById(R.id.stripe)
    }

    private var horizontalScrollView: HorizontalScrollView? = null
    private var constraintLayout: ConstraintLayout? = null
    private var stripe: ViewGroup? = null

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        uiService = modulesProvider.uiService
        setting = modulesProvider.configuration.setting
        menuService = modulesProvider.menuService
        resolverService = modulesProvider.stringResolverService
        dictionary = modulesProvider.configuration.dictionary

        activityService = modulesProvider.activityService
        // Without a menu service the method stops here, so no subscriptions, click listener or
        // tabs are set up.
        val curMenuService = menuService ?: return

        addDisposable(activityService?.onOrientationChanged?.subscribe { orientation: ActivityService.DisplayOrientation ->
            if (orientation == ActivityService.DisplayOrientation.PORTRAIT) {
                curMenuService.indexSelected?.let { moveSelectionTo(it) }
                // Redraws the highlights dot from the last replayed alert value without pulsing,
                // unless no highlights draw has happened yet.
                requireHighlightsAttention(modulesProvider.highlightsModule.highlightsAlertFlow.replayCache.lastOrNull() == true,false)
            }
        })

        // Throws ClassCastException if the view was inflated with a context that is not an
        // Activity.
        val activity = context as Activity
        isSmartPhone = Commons.Android.isSmartPhone(activity)

        // The listener only stores the new index. The stripe then moves from the
        // indexSelectedChange subscription, not from the click itself.
        onTabSelectedListener = OnTabSelectedListener { index, _ ->
            modulesProvider.menuService.indexSelected=index
        }

        updateTabs(curMenuService.items)
        addDisposable(curMenuService.itemsChange.subscribe { items: List<MenuItem> ->
            updateTabs(items)
            // Rebuilt tabs are new TextViews with no compound drawables, so the highlights dot has
            // to be drawn again.
            requireHighlightsAttention(modulesProvider.highlightsModule.highlightsAlertFlow.replayCache.lastOrNull() == true, false)
        })

        addDisposable(curMenuService.indexSelectedChange.subscribe { indexSelected: Int? ->
            if(indexSelected != null) {
                moveSelectionTo(indexSelected)
            }
        })

        addDisposable(uiService?.tabletOverlayAnimationEnd?.subscribe {
            // In tablet mode, scroll back to the selected tab once
            // the tablet overlay animation has ended
            if (uiService?.tabletOverlayActive == true) {
                // Falls back to the first tab when nothing is selected.
                moveSelectionTo(curMenuService.indexSelected ?: 0)
            }
        })
        // This collection runs for the life of the fragment's lifecycle scope. dispose does not
        // stop it.
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.highlightsAlertFlow.collect {
                // update views in the main thread
                withContext(Dispatchers.Main) {
                    requireHighlightsAttention(it)
                }
            }
        }
    }

    /**
     * Dismisses the previously selected plugin, presents the new one, stores the index and reports
     * analytics.
     */
    private fun handleTabSelection(index: Int,  itemModel: MenuItem) {
        // Handle plugin lifecycle (select/unselect)
        var isEOP=false
        val oldIndex = modulesProvider?.menuService?.indexSelected
        if (oldIndex!=null) {
            // Click tracking is skipped when the item being left is of type EOP. Overlay event
            // tracking runs either way.
            isEOP=(modulesProvider?.menuService?.items?.getOrNull(oldIndex)?.type==MenuItemType.EOP)
            if (oldIndex > -1 && oldIndex != index) {
                val oldItemModel: MenuItem? = tabs[oldIndex].tag as? MenuItem
                val oldClosePlugin = oldItemModel?.plugin?.definition?.lifecycleListener
                oldClosePlugin?.onPluginDismiss()
            }
        }
        val selectedPlugin = itemModel.plugin
        val openPlugin = selectedPlugin?.definition?.lifecycleListener
        openPlugin?.onPluginPresent()
        modulesProvider?.menuService?.indexSelected = index
        // Analytics run only when index falls inside the current items list.
        if (!modulesProvider?.menuService?.items.isNullOrEmpty() && modulesProvider?.menuService?.items!!.size > index) {
            modulesProvider?.menuService?.items?.getOrNull(index)?.let {
                if (!isEOP) {
                    modulesProvider?.analyticOverlayService?.trackMenuItemClick(it)
                }
                modulesProvider?.analyticOverlayService?.overlayTrackEvents(it,false)
            }
        }
        if(itemModel.type==MenuItemType.HIGHLIGHTS) {
            modulesProvider?.highlightsModule?.onUserInteraction()
        }
    }

    /**
     * Services are cleared before updateTabs, so its moveSelectionTo(0) finds an empty tab list
     * and only logs the resulting index error.
     */
    override fun dispose() {
        uiService = null
        activityService = null
        setting = null
        menuService = null
        resolverService = null
        dictionary = null
        onTabSelectedListener = null
        tabs.clear()
        updateTabs(emptyList())
        super.dispose()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun applyStripeColor() {
        // Returns silently when any dependency is missing, for example after dispose.
        if (resolverService == null) {
            return
        }
        if (setting == null || activityService == null || activityService?.activity == null) {
            return
        }
        val index = menuService?.indexSelected ?: 0
        // get throws for an out-of-range index. The only caller, moveSelectionTo(Int), catches
        // that and logs it.
        val videoList = menuService?.items?.get(index)?.videoList
        val videoListColor = Misc.getVideoListColor((activityService?.activity)!!, videoList, setting!!, resolverService!!)
        val stripe = stripe ?: return
        var currentColor = videoListColor
        // Animates from the stripe's present color to the target over 500 ms. If the background is
        // not a ColorDrawable, both ends equal the target, so the color is simply set.
        if (stripe.background is ColorDrawable) currentColor = (stripe.background as ColorDrawable).color
        val animColor:	ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), currentColor, videoListColor)
        animColor.duration = 500
        animColor.addUpdateListener { animator ->  stripe.setBackgroundColor(animator.animatedValue as Int) }
        animColor.start()
    }

    private var dictionary: DictionaryClean? = null
    /**
     * Half of the padding dimension, truncated. For example, a 25.0 px dimension gives 12.
     */
    private val TABS_DISTANCE = (resources.getDimension(R.dimen.diva_additional_info_padding) / 2).toInt()
    private fun updateTabs(items: List<MenuItem>) {
        tabs.clear()
        val constraintLayout = constraintLayout ?: return
        // Walks backwards so that removeViewAt does not shift children that have not been visited
        // yet. Only TextViews are removed, so the stripe stays.
        for (i in constraintLayout.childCount - 1 downTo 0) {
            if (constraintLayout.getChildAt(i) is TextView) {
                val item = constraintLayout.getChildAt(i) as TextView
                item.setOnClickListener(null)
                constraintLayout.removeViewAt(i)
            }
        }
        for (r in items) addTab(r)
        val haveTabs = items.isNotEmpty()
        if (haveTabs) {
            visibility = View.VISIBLE
            // Gives every tab its base color. moveSelectionTo below then colors the tab that is
            // actually selected.
            updateTextColors(tabs[0])
        }
        // With no selection, or after dispose, index 0 is used. An empty tab list makes
        // moveSelectionTo log an error.
        val indexSelected = menuService?.indexSelected ?: 0
        moveSelectionTo(indexSelected)
    }

    internal fun requireHighlightsAttention(active: Boolean, pulseAnimation:Boolean=true) {

        // return@forEach only moves on to the next tab, so every HIGHLIGHTS tab is drawn. Nothing
        // is cleared while the highlights menu is selected.
        tabs.forEach { tabTextView ->
            val currentTabItem = (tabTextView.tag as? MenuItem)
            if (currentTabItem?.type == MenuItemType.HIGHLIGHTS &&
                modulesProvider?.menuService?.isHighlightMenuSelected == false) {
                requireAttentionDraw(active, tabTextView, if(highlightsAlertPulsed) pulseAnimation else true)
                highlightsAlertPulsed = true
                return@forEach
            }
        }
    }

    private fun addTab(itemModel: MenuItem) {
        val id = View.generateViewId()
        val tabText = FontTextView(context)
        tabText.id = id
        checkPlugin(itemModel, tabText)

        // For commentary overlays the title is a dictionary key that is translated. It becomes
        // empty when no dictionary is set.
        val title = if (itemModel.type == MenuItemType.COMMENTARY_OVERLAY) {
            dictionary?.getTranslation(itemModel.title) ?: ""
        } else {
            itemModel.title
        }

        tabText.text = title
        tabText.tag = itemModel
        tabText.setPadding(TABS_DISTANCE, 0, TABS_DISTANCE, 0)
        tabText.gravity = Gravity.CENTER_VERTICAL
        // Phone tabs use 15sp Roboto-Regular in black. Other devices use 16sp Roboto-Light in
        // white.
        if (isSmartPhone) {
            tabText.textSize = 15f
            tabText.setCustomFont("Roboto-Regular.ttf")
            tabText.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        } else {
            tabText.textSize = 16f
            tabText.setCustomFont("Roboto-Light.ttf")
            tabText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }
        // A height of 0 means match-constraint, so the top and bottom connections below stretch
        // the tab to the layout's full height.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 0)
        // Inserting at tabs.size keeps the tab TextViews ahead of other children, such as the
        // stripe, and in list order.
        constraintLayout?.addView(tabText, tabs.size, params)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout!!)
        // The first tab anchors to the parent's start and initially carries the stripe. Each later
        // tab chains to the end of the previous one.
        if (tabs.size == 0) {
            constraintSet.connect(tabText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(R.id.stripe, ConstraintSet.START, tabText.id, ConstraintSet.START, 0)
            constraintSet.connect(R.id.stripe, ConstraintSet.END, tabText.id, ConstraintSet.END, 0)
        } else {
            constraintSet.connect(tabText.id, ConstraintSet.START, tabs[tabs.size - 1].id, ConstraintSet.END, 0)
        }
        constraintSet.connect(tabText.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(tabText.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(constraintLayout!!)
        tabText.setOnClickListener {
            // indexOfChild yields the tab's list index because of the insertion order in addTab.
            if (onTabSelectedListener != null) onTabSelectedListener!!.onTabSelected(
                constraintLayout!!.indexOfChild(
                    it
                ),
                (it as TextView).tag as MenuItem
            )
        }

        tabs.add(tabText)
    }

    /**
     * For items with a plugin, follows the plugin's requireAttention attribute and draws or clears
     * the tab's dot as it changes.
     */
    private fun checkPlugin(itemModel: MenuItem, textView: FontTextView) {
        itemModel.plugin?.let {
            val requireAttention = (it.definition.attributes as? MenuPanelAttributes)?.requireAttention
            requireAttention?.apply {

               this.registerListener(object: PluginDefinitionAttribute.ParameterCallback<Boolean> {
                   override fun onChanged(old: Boolean?, b: Boolean?) {
                       // Posting to the main looper keeps view updates on the UI thread whatever
                       // thread the attribute changes on.
                       Handler(Looper.getMainLooper()).post {
                           requireAttentionDraw(b, textView, false)
                       }
                   }
                   override fun onChange(old: Boolean?, b: Boolean?) {
                       // no op, updates are handled in onChanged
                   }
               })
            }

            // first init
            Handler(Looper.getMainLooper()).post {
                // A missing attribute or a null value counts as false, which clears the tab's end
                // drawable.
                requireAttentionDraw(requireAttention?.get() ?: false, textView, false)
            }
        }
    }

    /**
     * Sets, pulses or clears the drawable at the end of the tab text. A null or false value clears
     * it.
     */
    private fun requireAttentionDraw(isRequired:Boolean?,textView: TextView, pulseAnimation:Boolean = false ) {
        Log.d("DivaPlugins","tab attention: $isRequired")
        if(isRequired == true) {
            if(pulseAnimation) {
                // The pulse plays three times in total. At the first end the count is 2, so it is
                // decremented to 1 and restarted. At the second end it goes from 1 to 0 and
                // restarts. At the third end the count is 0 and the animation stops.
                var animationCount=2
                val anim=ResourcesCompat.getDrawable(resources,R.drawable.diva_anim_pulse_dot, null) as? AnimatedVectorDrawable
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, anim,null)
                anim?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        if(animationCount>0) {
                            textView.post {
                                animationCount--
                                // restart the pulse
                                anim.start()
                            }
                        } else
                        {
                            // Code to execute after the animation completes
                            super.onAnimationEnd(drawable)
                        }
                    }
                })
                anim?.start()
            }
            else {
                // Without pulsing, a static red bullet is shown instead.
                val bulletDrawble=ResourcesCompat.getDrawable(resources,R.drawable.diva_red_bullet, null)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, bulletDrawble,null)
            }
        }
        else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null)
        }
    }

    // return textview at specific index
    fun getTabAt(index: Int): TextView{
        // Throws IndexOutOfBoundsException for an index outside the current tabs.
        return tabs[index]
    }

    /**
     * Recolors the tabs immediately, then reattaches the stripe to the selected tab's edges after
     * a delay.
     */
    private fun moveSelectionTo(selected: View) {
        val selectedTextView = selected as TextView
        updateTextColors(selectedTextView)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout!!)
        constraintSet.connect(R.id.stripe, ConstraintSet.START, selected.id, ConstraintSet.START, 0)
        constraintSet.connect(R.id.stripe, ConstraintSet.END, selected.id, ConstraintSet.END, 0)
        // After 100 ms, applies the stripe constraints, scrolls the tab into view and starts a
        // transition on the stripe.
        postDelayed({ var rect:Rect
            constraintSet.applyTo(constraintLayout!!)
            rect= Rect()
            // The drawing rectangle is in the tab's own coordinates. Passing false asks the scroll
            // view to scroll smoothly rather than jump.
            selected.getDrawingRect(rect); horizontalScrollView!!.requestChildRectangleOnScreen(selected, rect, false)
            TransitionManager.beginDelayedTransition(stripe)
        }, 100)
    }

    private fun updateTextColors(selected: TextView) {
        for (v in tabs) {
            // Phones show every tab in black, gray value 0. Other devices show gray 128 and then
            // turn only the selected tab white.
            val whiteValue = if (isSmartPhone) 0 else 128
            v.setTextColor(Color.rgb(whiteValue, whiteValue, whiteValue))
        }
        if (!isSmartPhone) {
            selected.setTextColor(resources.getColor(android.R.color.white))
        }
        // Selecting a tab removes any attention dot from it.
        selected.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Any index outside the tabs, including any index when there are no tabs, is logged instead of
     * thrown. This also covers the lookup in applyStripeColor.
     */
    private fun moveSelectionTo(selectedNavigationItem: Int) {
        try {
            val selected = tabs[selectedNavigationItem]
            moveSelectionTo(selected)
            applyStripeColor()
        } catch (indexEx: IndexOutOfBoundsException) {
            Logger.error(indexEx.message)
        }
    }
}
