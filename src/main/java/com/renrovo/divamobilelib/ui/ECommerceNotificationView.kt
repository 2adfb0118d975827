/*
 * Shows the e-commerce service's current item as a draggable banner that slides down from above,
 * and slides it back up when there is no item or an ad phase is active. initialize subscribes to
 * item, ad-phase, clicked-item and configuration events, and both item and ad-phase changes go
 * through refresh. refresh puts itself off while a show or hide animation is running, using
 * viewReady and viewReadyChange. show inflates the layout on first use, fills the views through
 * wishlistButton and fades the banner in. hideDraggable fades it out and, once done, asks the
 * service to update its current item.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovo.divacorelib.metadataextensions.companionEnabled
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.CachedImageView
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Subscription
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.models.WarningModel
import com.renrovo.divamobilelib.services.PushEngine.ShopData
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Views
import kotlin.properties.Delegates

class ECommerceNotificationView : UIDraggableView {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    val viewReadyChange = Event<Boolean>()
    /**
     * Set to false when either animation starts and back to true when it ends, so it is false only
     * while the banner is moving; each change is published through viewReadyChange.
     */
    var viewReady : Boolean by Delegates.obsEvent(true, this.viewReadyChange)
    val notificationIsShown
            get() = alpha>0.9f
    /**
     * The single pending deferred-refresh listener, if any.
     */
    private var viewReadySubs: Subscription<Boolean>? = null

    private var divaEcommerceNotificationTitle               : FontTextView?       = null
    private var divaEcommerceNotificationSubtitle            : FontTextView?       = null
    private var divaEcommerceNotificationActionTitle         : FontTextView?       = null
    private var divaEcommerceNotificationImage               : CachedImageView?       = null
    private var divaEcommerceNotificationActionImage         : CachedImageView?       = null
    private var alertSeparator2                     : View?       = null
    internal var divaEcommerceNotificationAddtowishlist      : ConstraintLayout?       = null

    fun inflateIfNeeded() {
        // The title view being null marks the layout as not yet inflated; dispose sets it back to
        // null.
        if (divaEcommerceNotificationTitle == null) {
            LayoutInflater.from(context).inflate(R.layout.diva_ecommerce_notification, this)
            divaEcommerceNotificationTitle                 = findViewById(R.id.diva_ecommerce_notification_title)
            divaEcommerceNotificationAddtowishlist         = findViewById(R.id.diva_ecommerce_notification_addtowishlist)
            divaEcommerceNotificationSubtitle              = findViewById(R.id.diva_ecommerce_notification_subtitle)
            divaEcommerceNotificationActionImage           = findViewById(R.id.diva_ecommerce_notification_action_image)
            divaEcommerceNotificationActionTitle           = findViewById(R.id.diva_ecommerce_notification_action_title)
            divaEcommerceNotificationImage                 = findViewById(R.id.diva_ecommerce_notification_image)
            alertSeparator2                       = findViewById(R.id.alert_separator2)

            visibility = View.VISIBLE
            // Starts the banner above its resting position, so the first show slides it down to y
            // 0.
            y = -223f

            // Without a modules provider no click listener is attached, and because the title view
            // is already set, later calls skip this whole block.
            val modulesProvider = modulesProvider ?: return
            divaEcommerceNotificationAddtowishlist?.setOnClickListener {
                modulesProvider.eCommerceService.open()
                // An empty id is reported when there is no current item.
                modulesProvider.analyticsDispatcher.trackEcommerceNotificationClick(
                    modulesProvider.eCommerceService.currentItem?.extId ?: ""
                )
            }

            addDisposable(object : Disposable {
                override fun dispose() {
                    // Swapping in an empty listener drops the closure that holds modulesProvider.
                    divaEcommerceNotificationAddtowishlist?.setOnClickListener {}
                }
            })
        }
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        addDisposable(
            modulesProvider.eCommerceService.currentItemChange.subscribe(true) {
                _ ->
                    refresh()
            }
        )

        addDisposable(
            modulesProvider.advService.isAdPhaseChange.subscribe (true) {
                _ ->
                    refresh()
            }
        )

        addDisposable(
                modulesProvider.eCommerceService.clickedItemsChange.subscribe (true) {
                        items ->
                    if (items.isEmpty()) return@subscribe

                    val isTablet: Boolean = !Commons.Android.isSmartPhone(modulesProvider.activityService.activity)
                    // Counts any orientation other than landscape as portrait, including a null
                    // configuration.
                    val isPortrait: Boolean = !(modulesProvider.activityService.getCurrentConfiguration()?.orientation == Configuration.ORIENTATION_LANDSCAPE)

                    // The add-to-wishlist area is hidden first, and the dismissal and warning
                    // follow 300 ms after the hide finishes.
                    Views.Animation.hide(divaEcommerceNotificationAddtowishlist) {
                        DivaHandlers.main.postDelayed({
                            modulesProvider.eCommerceService.dismiss()

                            // A warning is set only for a phone in landscape with companion
                            // enabled; for example, a tablet gives null, which clears any earlier
                            // warning.
                            modulesProvider.uiService.warningVisible = (rotateDeviceWarning(
                                    noItems = items.isEmpty(),
                                    isTablet = isTablet,
                                    isPortrait = isPortrait,
                                    companionEnabled = modulesProvider.eCommerceService.settings?.companionEnabled() ?: false))

                            // Only on portrait phones is the menu entry named by a non-empty
                            // wordTag selected.
                            if (isPortrait && !isTablet) {
                                modulesProvider.eCommerceService.settings?.wordTag?.let {
                                    if (it.isNotEmpty())
                                        modulesProvider.menuService.selectFromID(it)
                                }
                            }
                        }, 300)
                    }
                }
        )

        addDisposable(
            modulesProvider.activityService.onConfigurationChanged.subscribe (true) { config ->
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Going back to portrait clears the rotate warning set after a click.
                    modulesProvider.uiService.warningVisible = null
                }
            }
        )
    }

    /**
     * If an animation is running, refresh subscribes once to viewReadyChange and runs again when
     * it turns true. Any earlier pending subscription is removed first, so several item changes
     * during one animation lead to only one later refresh.
     */
    fun refresh() {
        if (!viewReady) {
            viewReadySubs?.let { viewReadyChange.unsubscribe(it) }
            viewReadySubs = viewReadyChange.subscribe { vr ->
                if (vr) {
                    viewReadyChange.unsubscribe(viewReadySubs!!)
                    refresh()
                }
            }
            return
        }
        val modulesProvider = modulesProvider ?: return

        val currentItem = modulesProvider.eCommerceService.currentItem
        // An ad phase takes precedence: the banner hides even when an item exists.
        if (currentItem == null || modulesProvider.advService.isAdPhase) {
            hideDraggable()
        } else {
            show(currentItem)
        }
    }

    fun show(currentItem: ShopData?) {
        inflateIfNeeded()

        if (notificationIsShown)
            // A banner that is already visible is dismissed first, which also tells the service
            // and records a close click, before the new item's content replaces it.
            dismiss()

        divaEcommerceNotificationTitle?.text = currentItem?.title ?: ""
        divaEcommerceNotificationSubtitle?.text = currentItem?.description ?: ""

        wishlistButton(currentItem)

        // Opacity is reset so the fade always starts from invisible, while y moves from wherever
        // it currently is to 0.
        alpha = 0f
        animate().y(0f).alpha(1f).setDuration(300)
                .withStartAction { viewReady = false }
                .withEndAction { viewReady = true }
                .start()

        modulesProvider?.analyticsDispatcher?.trackEcommerceNotificationOpen()
    }

    override fun hideDraggable() {
        // Because of this check, a hide request made during the fade-in, while alpha is still at
        // or below 0.9, does nothing.
        if (!notificationIsShown) return

        // Moves 10 px beyond the view's height, so the banner ends fully above its top edge.
        animate().y(-(height+10).toFloat()).alpha(0f).setDuration(300)
                .withStartAction { viewReady = false }
                .withEndAction { viewReady = true
                    // Updating the current item here may fire currentItemChange, and so refresh,
                    // after viewReady is already true again.
                    modulesProvider?.eCommerceService?.currentItemUpdate()
                }
                .start()

        modulesProvider?.analyticsDispatcher?.trackEcommerceNotificationClose()
    }

    override fun dismissRunnable() {
        modulesProvider?.eCommerceService?.currentInvalidate()
    }

    /**
     * Returns a warning only when all four conditions hold: there are items, the screen is not
     * portrait, the device is not a tablet, and companion is enabled.
     */
    fun rotateDeviceWarning(noItems: Boolean, isTablet: Boolean, isPortrait: Boolean, companionEnabled: Boolean): WarningModel? {
        return if (!noItems && !isPortrait && !isTablet && companionEnabled)
            WarningModel(modulesProvider?.configuration?.dictionary?.getTranslation("diva_ecommerce_rotate_device"), R.drawable.diva_rotate)
        else null
    }

    private fun wishlistButton(currentItem: ShopData?) {
        // Made visible each time because hideNotificationImage may have hidden it for an earlier
        // item.
        alertSeparator2?.visibility = View.VISIBLE
        divaEcommerceNotificationActionTitle?.text = currentItem?.actionText ?: ""
        val imageUrl = currentItem?.imageUrl
        if (!imageUrl.isNullOrEmpty()) {
            divaEcommerceNotificationImage?.load(imageUrl, false) { error, _, bitmap ->
                if (error != null || bitmap == null) {
                    // On a failed load, the image and separator are hidden through the main
                    // handler.
                    DivaHandlers.main.post {
                        hideNotificationImage()
                    }
                }
            }
        } else hideNotificationImage()
        val actionIcon = currentItem?.actionIcon
        if (!actionIcon.isNullOrEmpty()) {
            divaEcommerceNotificationActionImage?.load(actionIcon, false)
        } else divaEcommerceNotificationActionImage?.visibility = View.GONE

        // Shows the container again, since the clicked-items path hides it with an animation.
        Views.show(divaEcommerceNotificationAddtowishlist)
    }

    private fun hideNotificationImage() {
        alertSeparator2?.visibility = View.GONE
        divaEcommerceNotificationImage?.visibility = View.GONE
    }

    /**
     * Besides the base dismissal, this tells the service and records the close click.
     */
    override fun dismiss() {
        super.dismiss()
        modulesProvider?.eCommerceService?.dismiss()
        modulesProvider?.analyticsDispatcher?.trackEcommerceNotificationCloseClick()
    }

    override fun dispose() {
        // The event and any pending subscription are disposed before the views are released, so no
        // deferred refresh can touch them afterwards.
        viewReadyChange.dispose()
        viewReadySubs?.dispose()
        alertSeparator2 = null
        divaEcommerceNotificationTitle = null
        divaEcommerceNotificationImage = null
        divaEcommerceNotificationActionTitle = null
        divaEcommerceNotificationSubtitle = null
        divaEcommerceNotificationActionImage = null
        divaEcommerceNotificationAddtowishlist = null
        super.dispose()
    }
}
