/*
 * Builds and maintains the header bar above the video player: back button, title, share, shop,
 * settings, audio/CC, cast button, custom action icons, watch-together launcher and menu-panel
 * plugin launchers. inflateLayout binds the child views; initialize wires service events and click
 * handlers. Nearly every event funnels into a few recompute methods (update,
 * chromecastButtonUpdate, launchersMenuPluginVisibility, shopButtonVisibility), which read current
 * service state through modulesProvider and set each control's visibility from it. Subscriptions
 * made with this view as owner, the cast state listener and the plugin signal listener are
 * released in dispose, which also drops the button references.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.metadataextensions.companionEnabled
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.metadataextensions.socialSharingIsEmpty
import com.renrovo.divacorelib.models.CustomActionClean
import com.renrovo.divacorelib.plugins.definitions.MenuPanelAttributes
import com.renrovo.divacorelib.plugins.definitions.PluginDefinitionAttribute
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.CachedImageView
import com.renrovo.divamobilelib.events.combine
import com.renrovo.divamobilelib.models.WarningModel
import com.renrovo.divamobilelib.plugin.IPluginListener
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin
import com.renrovo.divamobilelib.plugin.Plugin
import com.renrovo.divamobilelib.plugin.PluginType
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc
import com.renrovo.divamobilelib.utils.Views
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import kotlinx.coroutines.launch
import okhttp3.Response
import java.io.IOException

internal class ControlHeaderView : CommonHeaderView {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var shareButton: ImageButton? = null
    private var shopButton: CachedImageView? = null
    private var settingsButton: ImageButton? = null
    private var audioCCSettingsButton: ImageButton? = null
    private var chromecastButton: MediaRouteButton? = null
    /**
     * Any cast framework state change only re-runs chromecastButtonUpdate. The listener is
     * registered in updateChromecast and removed in dispose.
     */
    private val castStateListener =
        CastStateListener {
            chromecastButtonUpdate()
        }

    private var watchTogetherButtonPlaceHolder: LinearLayout? = null
    private var launchersMenuPluginPlaceHolder: LinearLayout? = null
    /**
     * Computed on every read, so the stored false is never returned. It is true only when a CC
     * track selection service exists, is enabled, and the player reports at least one CC track.
     * The elvis binds tighter than the comparison, so a missing track list counts as size 0.
     */
    private var ccVisibile: Boolean = false
        get() {
            return modulesProvider?.ccTrackSelectionService?.let {
                if (!it.enabled) return@let false
                modulesProvider?.mediaPlayerService?.ccTracks?.size ?: 0 > 0
            } ?: false
        }

    /**
     * Child views are looked up by id, so the layout must provide every id used here. The cast,
     * launcher and watch-together containers start hidden and are shown later by their own update
     * methods.
     */
    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_control_header_view, this)
        backButton = findViewById(R.id.back_button)
        titleText = findViewById(R.id.title_text)
        easterEggView = findViewById(R.id.easter_egg)
        shareButton = findViewById(R.id.share_button)
        shopButton = findViewById(R.id.shop_button)
        settingsButton = findViewById(R.id.settings_button)
        audioCCSettingsButton = findViewById(R.id.audio_cc_settings_button)
        chromecastButton = findViewById(R.id.chromecast_button)
        linearLayoutCustomActions = findViewById(R.id.linear_custom_actions)
        watchTogetherButtonPlaceHolder = findViewById(R.id.watchTogetherButtonPlaceHolder)
        launchersMenuPluginPlaceHolder = findViewById(R.id.launcher_buttons_menu_plugin_placeholder)

        chromecastButton?.visibility = View.GONE

        launchersMenuPluginPlaceHolder?.visibility = View.GONE
        watchTogetherButtonPlaceHolder?.visibility = View.GONE
        highlightBadge = findViewById(R.id.diva_controls_highlights_badge)
    }

    /**
     * The subscriptions below react to metadata, score, playback, size, orientation and track
     * changes. Each handler re-runs only the recompute methods that depend on the changed state.
     */
    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        addDisposable(modulesProvider.activityService.onResume.subscribe {
            updateChromecast(modulesProvider.chromecastService.enabled)
        })

        // A metadata change refreshes the title from the new metadata (it.second), plus the cast
        // and audio/CC buttons, because is360 and CC availability come from the metadata.
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            titleText?.text = Misc.getVideoTitle(
                modulesProvider.configuration.setting,
                it.second,
                modulesProvider.pushService.scoreItem
            )
            chromecastButtonUpdate()
            audioCCSettingsButtonUpdate()
        })
        // Score updates change only the title, which is rebuilt from the stored metadata and the
        // latest score item.
        addDisposable(modulesProvider.pushService.scoreChange.subscribe {
            titleText?.text = Misc.getVideoTitle(
                modulesProvider.configuration.setting,
                modulesProvider.videoMetadataService.videoMetadata,
                modulesProvider.pushService.scoreItem
            )
        })
        addDisposable(modulesProvider.mediaPlayerService.safeToDrawChanged.subscribe(this) {
            chromecastButtonUpdate()
            audioCCSettingsButtonUpdate()
        })
        addDisposable(modulesProvider.mediaPlayerService.videoError().subscribe(this) {
            chromecastButtonUpdate()
        })
        addDisposable(modulesProvider.videoMetadataService.errorChange.subscribe {
            chromecastButtonUpdate()
        })
        addDisposable(modulesProvider.ccTrackSelectionService.enabledChange.subscribe {
            settingsButtonUpdate(false)
            audioCCSettingsButtonUpdate()
        })
        // The header is applied once immediately, so it is correct before any size, orientation or
        // track event arrives.
        update()
        addDisposable(modulesProvider.uiService.playerSizeChange.subscribe(this) { update() })
        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe(this) {
            update()
        })
        addDisposable(modulesProvider.uiService.tabletOverlayActiveChange.subscribe(this) { update() })
        addDisposable(modulesProvider.multitrackAudioService.selectionAvailableChange.subscribe(this) {
            update()
        })
        addDisposable(modulesProvider.mediaPlayerService.ccTracksChange.subscribe(this) {
            update()
        })
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            update()
        })

        backButton?.setOnClickListener { modulesProvider.activityService.triggerBackPressed() }
        shareButton?.setOnClickListener {
            modulesProvider.socialService
                .createShareIntent(modulesProvider.activityService)
        }
        // On a phone held in landscape, a rotate-device warning is shown; otherwise any warning is
        // cleared. On a tablet the companion overlay is opened through a main-thread post when it
        // is not already active.
        shopButton?.setOnClickListener {
            modulesProvider.analyticsDispatcher.trackEcommerceIconClick()
            val isTablet = !Commons.Android.isSmartPhone(modulesProvider.activityService.activity)
            val showRotateWarningMessage =
                modulesProvider.activityService.getCurrentConfiguration()?.orientation == Configuration.ORIENTATION_LANDSCAPE && !isTablet
            if (showRotateWarningMessage) {
                val warningModel = WarningModel(
                    modulesProvider.configuration.dictionary.getTranslation(
                        "diva_ecommerce_rotate_device"
                    ), R.drawable.diva_rotate
                )
                modulesProvider.uiService.warningVisible = warningModel
            } else {
                modulesProvider.uiService.warningVisible = null
            }
            if (isTablet && !modulesProvider.uiService.tabletOverlayActive) {
                DivaHandlers.main.post {
                    modulesProvider.analyticOverlayService.trackMenuOpen()
                    modulesProvider.uiService.tabletOverlayActive = true
                }
            }
            // The configured word tag selects a menu entry. The second argument is true only when
            // no rotate warning was set above, so on a landscape phone the menu is selected
            // without that flag.
            modulesProvider.eCommerceService.settings?.wordTag?.let {
                if (it.isNotEmpty()) {
                    if (isTablet && (!modulesProvider.uiService.tabletOverlayActive)) {
                    }
                    modulesProvider.menuService.selectFromID(
                        it,
                        modulesProvider.uiService.warningVisible == null
                    )
                }
            }
        }
        settingsButton?.setOnClickListener {
            modulesProvider.uiService.settingsVisible = true
        }

        audioCCSettingsButton?.setOnClickListener {
            modulesProvider.audioCCModule.show(it as ImageButton)
        }

        addDisposable(modulesProvider.chromecastService.enabledChange.subscribe(true) {
            updateChromecast(it)
        })

        // The watch-together dependent buttons are evaluated now and again from the fragment's
        // lifecycle coroutine scope.
        modulesProvider.fragment.lifecycleScope.launch {
            evaluateWatchTogetherLogic()
        }

        evaluateWatchTogetherLogic()

        addDisposable(modulesProvider.uiService.settingsVisibilityChange.subscribe(true) {
            settingsButton?.isSelected = it
        })

        // the watch together launcher follows cast connection, its own visibility and safe-to-draw
        val combinedEvent =
            combine(modulesProvider.chromecastService.connectionStateChange,
                    modulesProvider.fragment.api.watchTogether.buttonVisibilityChange,
                    modulesProvider.mediaPlayerService.safeToDrawChanged, true
                )
        // A cast session that is not disconnected always hides the launcher. Otherwise it needs
        // the watch-together button flag, and it is hidden on a phone while the player is not safe
        // to draw. Example: buttonVisible true, safeToDraw false on a tablet gives visible; the
        // same on a phone gives hidden.
        addDisposable(combinedEvent.subscribe(true) {
            if (modulesProvider.chromecastService.connectionState != ChromecastConnectionState.DISCONNECTED) {
                watchTogetherButtonVisibility(false)
            } else {
                watchTogetherButtonVisibility(
                    modulesProvider.fragment.api.watchTogether.buttonVisible && !(modulesProvider.mediaPlayerService.safeToDraw == false && Commons.Android.isSmartPhone(
                        modulesProvider.activityService.activity
                    ))
                )
            }
        })
        addDisposable(combinedEvent)

        modulesProvider.fragment.pluginManager.signalsListener.registerListener(
            pluginManagerSignalListener
        )

        // Only visible menu-panel plugins whose attributes are MenuPanelAttributes get the shared
        // require-attention listener; other plugin types and attribute kinds are skipped.
        modulesProvider.fragment.pluginManager.plugins.plugins.values
            .filter { it.type == PluginType.MENU_PANEL && it.pluginVisibility() }
            .filterIsInstance<MenuPanelPlugin>()
            .forEach { menuPanelPlugin ->
                val attributes = menuPanelPlugin.definition.attributes
                if (attributes !is MenuPanelAttributes) {
                    return@forEach
                }
                attributes.requireAttention.registerListener(requireAttentionPluginListener)
            }

        // Plugin launchers depend on safe-to-draw and on the tablet overlay, so both events
        // rebuild them.
        addDisposable(
            modulesProvider.mediaPlayerService.safeToDrawChanged.subscribe {
                launchersMenuPluginVisibility()
            }
        )

        addDisposable(modulesProvider.uiService.tabletOverlayAnimationEnd.subscribe {
            launchersMenuPluginVisibility()
        })
    }

    /**
     * Records plugins that already have a per-plugin require-attention callback. Set.add returns
     * false for a repeat, so each plugin is wired at most once however often the launchers are
     * rebuilt.
     */
    private val requireAttentionWired = mutableSetOf<MenuPanelPlugin>()

    /**
     * Shows launchers only in non-portrait orientation, with no tablet overlay, while the player
     * is safe to draw. isSafeToDraw holds when safeToDraw is exactly false. Otherwise the
     * placeholder is emptied and rebuilt from the current plugin list on every call, so repeated
     * calls do not stack duplicate launcher views.
     */
    fun launchersMenuPluginVisibility() {
        val orientation =
            modulesProvider?.activityService?.activity?.resources?.configuration?.orientation
        val isCompanionActive = modulesProvider?.uiService?.tabletOverlayActive == true
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        val isSafeToDraw = modulesProvider?.mediaPlayerService?.safeToDraw == false
        if (isSafeToDraw || isCompanionActive || isPortrait) {
            launchersMenuPluginPlaceHolder?.visibility = View.GONE
        } else {
            launchersMenuPluginPlaceHolder?.removeAllViews()
            val visibilePlugins = modulesProvider?.fragment?.pluginManager?.plugins?.plugins?.values
                ?.filter { it.type == PluginType.MENU_PANEL && it.pluginVisibility() }
                ?.filterIsInstance<MenuPanelPlugin>()

            visibilePlugins?.forEach { plugin ->

                if (plugin.pluginVisibility() == false) {
                    return@forEach
                }

                // With watch together active, every plugin is skipped, the placeholder keeps no
                // children and ends up GONE.
                val watchTogetherIsActive =
                    modulesProvider?.fragment?.api?.watchTogether?.isActive() == true
                // launchers are not shown while watch together is active
                if (watchTogetherIsActive) return@forEach
                val attributes = plugin.definition.attributes as? MenuPanelAttributes
                // When require-attention changes and the launcher is visible, the whole launcher
                // row is rebuilt; onChange is ignored.
                val callback = object : PluginDefinitionAttribute.ParameterCallback<Boolean> {
                    override fun onChanged(old: Boolean?, new: Boolean?) {
                        if (plugin.launcherIsVisible()) launchersMenuPluginVisibility()
                    }

                    override fun onChange(old: Boolean?, new: Boolean?) {}
                }
                if (requireAttentionWired.add(plugin)) attributes?.requireAttention?.registerListener(callback)

                val value = attributes?.requireAttention?.get() == true
                Log.d("DivaPlugins", "requireAttention init: $value")

                plugin.createLauncherButton()
                plugin.setOnLauncherClickListener {
                    modulesProvider?.analyticsDispatcher?.trackMenuPluginButtonClick(plugin.definition.analyticID)
                }

                // getLauncherView is asserted non-null here, so a plugin reporting its launcher
                // visible must already have created the view.
                if (plugin.launcherIsVisible()) {
                    launchersMenuPluginPlaceHolder?.addView(plugin.getLauncherView()!!)
                }
            }

            // The row is shown only when at least one launcher was added; zero children hides it.
            launchersMenuPluginPlaceHolder?.visibility =
                if (launchersMenuPluginPlaceHolder?.childCount ?: 0 > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Adding the launcher to a new container requires detaching it from its current parent first,
     * because Android throws when a view with a parent is added again. If no launcher button
     * exists, the method returns and the placeholder is left unchanged.
     */
    internal fun watchTogetherButtonVisibility(visible: Boolean) {
        if (visible) {

            val view = modulesProvider?.fragment?.api?.watchTogether?.launcherButton ?: return
            watchTogetherButtonPlaceHolder?.removeAllViews()
            val parent = view.parent
            (parent as? ViewGroup)?.removeView(view)

            watchTogetherButtonPlaceHolder?.addView(view)
            watchTogetherButtonPlaceHolder?.visibility = View.VISIBLE
        } else {
            watchTogetherButtonPlaceHolder?.removeAllViews()
            watchTogetherButtonPlaceHolder?.visibility = View.GONE
        }
    }

    /**
     * Re-evaluates the three controls whose visibility depends on whether watch together is
     * active.
     */
    internal fun evaluateWatchTogetherLogic() {

        chromecastButtonUpdate()
        shopButtonVisibility()
        launchersMenuPluginVisibility()

    }

    /**
     * A disabled cast service hides the button. If the shared CastContext cannot be obtained, the
     * method returns and the button keeps its current visibility.
     */
    private fun chromecastButtonUpdate() {


        if (modulesProvider?.chromecastService?.enabled == false) {
            chromecastButton?.visibility = View.GONE
            return
        }

        val castContext = try {
            CastContext.getSharedInstance()
        } catch (e: Exception) {
            null
        } ?: return

        // Here showError means the button may be offered: devices are available, the video is not
        // 360, and either playback is safe to draw with watch together not active (a missing
        // watch-together API counts as not matching), or the player or metadata reports an error.
        val showError =
            castContext.castState != CastState.NO_DEVICES_AVAILABLE &&
                    modulesProvider?.videoMetadataService?.videoMetadata?.is360() != true
                    &&
                    ((modulesProvider?.mediaPlayerService?.safeToDraw == true && modulesProvider?.fragment?.api?.watchTogether?.isActive() == false) ||
                            modulesProvider?.mediaPlayerService?.error != null
                            || modulesProvider?.videoMetadataService?.error != null)

        val tabletOverlayActive = modulesProvider?.uiService?.tabletOverlayActive == true
        val connectedToChromecast =
            modulesProvider?.chromecastService?.connectionState != ChromecastConnectionState.DISCONNECTED

        // An active cast connection always shows the button, whatever showError says.
        chromecastButton?.visibility =
            if (showError || connectedToChromecast || (showError && tabletOverlayActive)) View.VISIBLE else View.GONE
        chromecastButton?.setOnClickListener {
            modulesProvider?.analyticsDispatcher?.trackChromecastClick()
        }
        // Each chooser dialog subscribes to ad phase, pause and end-of-play events so it closes
        // itself in those states. Dismissing the dialog disposes those three subscriptions and
        // re-runs this method to resync the button.
        chromecastButton?.dialogFactory = object : MediaRouteDialogFactory() {
            override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
                val fragment = MyMediaRouteChooserDialogFragment()

                val adPhaseSubscription = modulesProvider?.advService?.isAdPhaseChange?.subscribe {
                    if (it && fragment.isAdded) fragment.dismissAllowingStateLoss()
                }
                addDisposable(adPhaseSubscription)
                val pauseSubscription = modulesProvider?.activityService?.onPause?.subscribe {
                    if (fragment.isAdded) fragment.dismissAllowingStateLoss()
                }
                addDisposable(pauseSubscription)

                val endOfPlaySubscription =
                    modulesProvider?.endOfPlayModule?.visibilityChange?.subscribe(this) {
                        if (it && fragment.isAdded) fragment.dismissAllowingStateLoss()
                    }
                addDisposable(endOfPlaySubscription)
                addDisposable(
                    fragment.onDismiss.subscribe {
                        adPhaseSubscription?.dispose()
                        endOfPlaySubscription?.dispose()
                        pauseSubscription?.dispose()
                        this@ControlHeaderView.chromecastButtonUpdate()
                    }
                )
                // Creating the chooser resets the error service's displayed flag.
                modulesProvider?.errorService?.errorDisplayed = false

                return fragment
            }
        }
    }

    /**
     * The button shows only in fullscreen sizes, when settings configuration exists and either the
     * argument or the UI service's HDR flag is set. Callers here pass false, so hdrSettingsVisible
     * decides.
     */
    private fun settingsButtonUpdate(enableHDRSettings: Boolean) {
        val playerSize = modulesProvider?.uiService?.playerSize ?: return
        val fullscreen = playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || playerSize == PlayerSizes.FULLSCREEN
        val enable = modulesProvider?.configuration?.setting != null &&
                (enableHDRSettings || modulesProvider?.uiService?.hdrSettingsVisible == true)
        settingsButton?.visibility = if (enable && fullscreen) View.VISIBLE else View.GONE
    }

    /**
     * Requires a known player size. Visible when multi-audio selection or CC is available and the
     * player is safe to draw; the same decision is passed to the audio/CC module.
     */
    private fun audioCCSettingsButtonUpdate() {
        if (modulesProvider?.uiService?.playerSize == null) return
        val multiAudioAvailable = modulesProvider?.multitrackAudioService?.selectionAvailable == true
        val showVisibility =
            (multiAudioAvailable || ccVisibile) && modulesProvider?.mediaPlayerService?.safeToDraw == true
        audioCCSettingsButton?.visibility = if (showVisibility) View.VISIBLE else View.GONE
        modulesProvider?.audioCCModule?.reviewVisibility(showVisibility)
    }

    /**
     * Icons with a blank URL get no button. Buttons are appended to the custom action row without
     * clearing it, so update calls this only once per view.
     */
    private fun defineCustomActionsButton(): Unit {
        if (modulesProvider?.videoMetadataService == null) return
        val customAction = modulesProvider?.videoMetadataService?.videoMetadata?.customActions ?: return

        if(customAction.isEmpty()) return

        customAction.forEach { customActionClean ->

            if(customActionClean.icon.isBlank()) return@forEach

            val cachedImageView = createCustomActionButton(customActionClean)
            linearLayoutCustomActions?.addView(cachedImageView)
        }
    }


    /**
     * The icon URL goes through the string resolver and is asserted non-null, so a missing
     * resolver throws here.
     */
    private fun createCustomActionButton(customAction: CustomActionClean): CachedImageView {

        val imageView = CachedImageView(context)
        val needResolve = modulesProvider?.stringResolverService?.resolve(customAction.icon)

        val padding = Commons.Math.dpToPx(context, 10)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setDimension(39)
        imageView.setGravity(Gravity.CENTER)
        imageView.load(
            needResolve!!,
            false
        ) { ex: IOException?, response: Response?, bitmap: Bitmap? ->
            // drop the button when its icon cannot be loaded
            if (ex != null || bitmap == null || bitmap.width <= 1 || bitmap.height <= 1) {
                DivaHandlers.main.post { this@ControlHeaderView.linearLayoutCustomActions?.removeView(imageView) }
            }
        }
        imageView.isClickable = true

        imageView.setOnClickListener {
            println("Custom button tapped!!!")
            // The action id is converted to a string to build the payload. It is dispatched only
            // if one was created, but the tap is tracked either way.
            val action: CustomActionPayload? = modulesProvider?.customActionsService?.createResponse(customAction.actionId.toString())
            if (action != null) modulesProvider?.customActionsService?.dispatch(action)
            modulesProvider?.analyticsDispatcher?.track(customAction.actionId, true, mapOf())
        }

        imageView.isClickable = true

        return imageView
    }

    /**
     * Re-attaching re-runs cast setup with the current enabled flag; a missing cast service counts
     * as disabled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val enable = modulesProvider?.chromecastService != null && modulesProvider?.chromecastService!!.enabled
        updateChromecast(enable)
    }

    /**
     * Needs an activity; without one nothing happens. Work runs on the UI thread. When enabled,
     * the button is bound to the cast framework, the state listener is registered and then called
     * once with the current state, so the button is correct without waiting for a change.
     */
    private fun updateChromecast(enable: Boolean) {

        val activity = modulesProvider?.activityService?.activity ?: return
        activity.runOnUiThread {
            val button = chromecastButton ?: return@runOnUiThread
            if (enable) {
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, button)
                val castContext = try {
                    CastContext.getSharedInstance()
                } catch (e: Exception) {
                    null
                } ?: return@runOnUiThread
                castContext.addCastStateListener(castStateListener)
                castStateListener.onCastStateChanged(castContext.castState)
            }
            chromecastButtonUpdate()

        }

    }

    /**
     * The cast listener is removed only when the service is enabled; a missing CastContext is
     * tolerated. The chooser dialog factory is reset, so no new dialogs are created through the
     * factory built in chromecastButtonUpdate.
     */
    override fun dispose() {

        val enable = modulesProvider?.chromecastService?.enabled
        if (enable == true) {
            val castContext = try {
                CastContext.getSharedInstance()
            } catch (e: Exception) {
                null
            }
            castContext?.removeCastStateListener(castStateListener)
        }

        chromecastButton?.dialogFactory = MediaRouteDialogFactory()
        // These unsubscribe by owner, so only subscriptions made with this view as owner are
        // removed.
        modulesProvider?.activityService?.onConfigurationChanged?.unsubscribe(this)
        modulesProvider?.uiService?.playerSizeChange?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        modulesProvider?.multitrackAudioService?.selectionAvailableChange?.unsubscribe(this)
        modulesProvider?.mediaPlayerService?.ccTracksChange?.unsubscribe(this)
        modulesProvider?.fragment?.api?.watchTogether?.buttonVisibilityChange?.unsubscribe(this)
        modulesProvider?.chromecastService?.connectionStateChange?.unsubscribe(this)
        modulesProvider?.chromecastService?.enabledChange?.unsubscribe(this)

        modulesProvider?.fragment?.pluginManager?.signalsListener?.unregisterListener(
            pluginManagerSignalListener
        )

        backButton?.setOnClickListener(null)
        shareButton?.setOnClickListener(null)
        settingsButton?.setOnClickListener(null)
        easterEggView?.setOnEasterEggListener(null)

        chromecastButton?.setOnClickListener(null)
        chromecastButton = null
        shareButton = null
        settingsButton = null
        shopButton = null
        // The base class disposal runs last, after this class has released its own listeners.
        super.dispose()
    }

    /**
     * Guards defineCustomActionsButton so custom action buttons are built once; later metadata
     * changes only toggle the row's visibility.
     */
    private var customActionsButtonDrew = false
    private var linearLayoutCustomActions: LinearLayout? = null

    /**
     * Recomputes the whole header from current state and returns early until a player size is
     * known. The smartphone check casts the context to Activity, so the view must be created with
     * an Activity context.
     */
    private fun update() {
        val playerSize = modulesProvider?.uiService?.playerSize ?: return
        val fullscreen =
            playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || playerSize == PlayerSizes.FULLSCREEN
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The title is hidden on a phone in portrait unless the player is embedded windowed.
        // Example: phone, portrait, FULLSCREEN gives hidden; the same in landscape gives visible.
        val isTitleTextVisible =
            !(Commons.Android.isSmartPhone(context as Activity) && !isLandscape && playerSize != PlayerSizes.EMBEDDED_WINDOWED)
        val isShareButtonVisible =
            modulesProvider?.videoMetadataService?.videoMetadata?.socialSharingIsEmpty()?.not() == true
        val customActions = modulesProvider?.videoMetadataService?.videoMetadata?.customActions
        val areCustomActionsVisible = customActions?.isNotEmpty() == true
        val tabletOverlayActive = modulesProvider?.uiService?.tabletOverlayActive == true

        // Embedded fullscreen shows a down arrow, and every other size shows a back arrow.
        backButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (playerSize == PlayerSizes.EMBEDDED_FULLSCREEN) R.drawable.diva_down else R.drawable.diva_back
            )
        )
        titleText?.text = Misc.getVideoTitle(
            modulesProvider?.configuration?.setting,
            modulesProvider?.videoMetadataService?.videoMetadata,
            modulesProvider?.pushService?.scoreItem
        )
        // Back and title are also hidden while the tablet overlay is active; back appears only in
        // fullscreen sizes.
        backButton?.visibility = if (fullscreen && !tabletOverlayActive) View.VISIBLE else View.GONE
        titleText?.visibility = if (isTitleTextVisible && !tabletOverlayActive) View.VISIBLE else View.GONE
        shareButton?.visibility = if (isShareButtonVisible) View.VISIBLE else View.GONE
        linearLayoutCustomActions?.visibility = if (areCustomActionsVisible) View.VISIBLE else View.GONE
        shopButtonVisibility()
        settingsButtonUpdate(false)
        audioCCSettingsButtonUpdate()

        if (areCustomActionsVisible && !customActionsButtonDrew) {
            defineCustomActionsButton()
            customActionsButtonDrew = true
        }
        launchersMenuPluginVisibility()

    }

    /**
     * The shop button needs a non-empty icon URL, companion enabled, highlight mode explicitly
     * off, and watch together explicitly inactive. A missing highlights module or watch-together
     * API therefore hides it.
     */
    private fun shopButtonVisibility() {

        val setting = modulesProvider?.configuration?.setting
        val iconUrl = setting?.ecommerce?.iconUrl
        val companionSettings = modulesProvider?.eCommerceService?.settings
        val companionEnabled: Boolean = companionSettings != null && companionSettings.companionEnabled()
        val highlightOff = modulesProvider?.highlightsModule?.isHighlightMode == false
        val watchTogetherIsNotActive = modulesProvider?.fragment?.api?.watchTogether?.isActive() == false


        if (iconUrl.isNullOrEmpty() || !companionEnabled || !highlightOff || !watchTogetherIsNotActive) {
            Views.hide(shopButton)
            return
        }

        val resolveLink = modulesProvider?.stringResolverService?.resolve(iconUrl)
        // When the player is not yet safe to draw, loading waits for the next safe-to-draw change.
        // A fresh owner object lets that one subscription remove itself after its first event.
        if (modulesProvider?.mediaPlayerService?.safeToDraw == true) {
            shopButton?.load(resolveLink!!, false)
            return
        }

        // load the icon once the player becomes safe to draw
        val shopIconOwner = Any()
        modulesProvider?.mediaPlayerService?.safeToDrawChanged?.subscribe(shopIconOwner) {
            modulesProvider?.mediaPlayerService?.safeToDrawChanged?.unsubscribe(shopIconOwner)
            shopButton?.load(resolveLink!!, false)
        }
    }

    /**
     * Any plugin collection, plugin or orientation signal rebuilds the launcher row.
     */
    private val pluginManagerSignalListener = object : IPluginListener {
        override fun collectionChanged() = launchersMenuPluginVisibility()
        override fun pluginChanged(plugin: Plugin) = launchersMenuPluginVisibility()
        override fun orientationChanged() = launchersMenuPluginVisibility()
    }

    /**
     * Shared require-attention listener registered in initialize; only onChanged rebuilds the
     * launchers.
     */
    private val requireAttentionPluginListener =
        object : PluginDefinitionAttribute.ParameterCallback<Boolean> {
            override fun onChanged(old: Boolean?, new: Boolean?) = launchersMenuPluginVisibility()
            override fun onChange(old: Boolean?, new: Boolean?) {}
        }
}
