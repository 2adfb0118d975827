/*
 * Builds a launcher view for a menu panel plugin, shows it only in landscape, and decides when the
 * plugin may run. createLauncherButton wraps the definition's button in a launcher container, and
 * setup and configuration changes keep its visibility in step with orientation.
 * divaMonitoringEvents re-runs wildCardCheck on VR and player size changes, and moves an active
 * plugin back to ready on phone landscape or when the tablet overlay closes. wildCardCheck
 * disables the plugin while it saves the state to return to later. dispose sets CANCELLED so a
 * setup task still queued does nothing.
 */
package com.renrovo.divamobilelib.plugin

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.renrovo.divacorelib.plugins.common.PluginError
import com.renrovo.divacorelib.plugins.definitions.MenuPanelDefinition
import com.renrovo.divacorelib.plugins.enums.PluginErrorType
import com.renrovo.divacorelib.plugins.enums.PluginWildCard
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class MenuPanelPlugin(override val pluginID: String, val pluginType: PluginType, override val definition: MenuPanelDefinition) :
    Plugin(pluginID, pluginType, definition) {

    /**
     * Set only by dispose and read by the task that setup posts, so a task queued before dispose
     * exits without touching a disposed plugin.
     */
    private var CANCELLED: Boolean = false
    private var menuLauncher: ViewGroup? = null

    /**
     * Does nothing when the definition has no launcherButton. If a launcher already exists its old
     * children are removed and it is reused; otherwise the new button is wrapped in a
     * CustomButtonPluginView.
     */
    internal fun createLauncherButton() {
        this.definition.launcherButton?.invoke(this.definition.attributes)?.apply {
            this@MenuPanelPlugin.menuLauncher?.let {
                it.removeAllViews()
            } ?: this@MenuPanelPlugin.run {
                this@MenuPanelPlugin.menuLauncher = CustomButtonPluginView(
                        button = this@apply, plugin = this@MenuPanelPlugin
                )
            }
            // A non-clickable button does not consume taps, so they reach the launcher container,
            // whose listener setOnLauncherClickListener sets.
            isClickable = false
            menuLauncher?.addView(this)
            // Applies the current orientation right away instead of waiting for the next
            // configuration change.
            this@MenuPanelPlugin.checkVisibility(configuration = this.context.resources.configuration)
        }
    }

    internal fun buttonVisibility(): Boolean = state.isReady

    fun launcherIsVisible(): Boolean = this.menuLauncher?.run {
        visibility == View.VISIBLE
    } ?: false

    /**
     * Has no effect before createLauncherButton has built the launcher, so call it afterwards.
     */
    fun setOnLauncherClickListener(callback: () -> Unit) {
        this.menuLauncher?.run {
            setOnClickListener { callback.invoke() }
        }
    }

    fun getLauncherView(): ViewGroup? = this.menuLauncher

    /**
     * Landscape gives VISIBLE; portrait and any other orientation give GONE, which also frees the
     * layout space.
     */
    private fun checkVisibility(configuration: Configuration) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> menuLauncher?.run {
                this.visibility = View.VISIBLE
            }
            else -> menuLauncher?.run {
                this.visibility = View.GONE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        this.checkVisibility(configuration = newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Posted to the main looper so the content view is built there. When setup runs on the main
     * thread, super.setup() starts monitoring before this block runs.
     */
    override fun setup() {
        Handler(Looper.getMainLooper()).post {
            if (this.CANCELLED) {
                return@post
            }
            this.onConfigurationChanged(
                    newConfig = this.definition.content.invoke().context.resources.configuration
            )
        }
        super.setup()
    }

    /**
     * Narrower than the base rule: the plugin counts as visible only when it is ready or active.
     */
    override fun pluginVisibility(): Boolean = (state.isReady || state.isActive)

    /**
     * Every subscription goes through addDisposable. When modulesProvider is null, each call
     * passes null instead of a subscription.
     */
    override fun divaMonitoringEvents(modulesProvider: DivaModulesProvider?, divaApis: DivaApis) {
        this.addDisposable(
                modulesProvider?.uiService?.vrModeChanged?.subscribe { _ ->
                    wildCardCheck(modulesProvider = modulesProvider, divaApis = divaApis)
                }
        )
        this.addDisposable(
                modulesProvider?.uiService?.playerSizeChange?.subscribe { _ ->
                    wildCardCheck(modulesProvider = modulesProvider, divaApis = divaApis)
                }
        )
        // A phone turned to landscape while the plugin is active drops it to READY at once.
        // Tablets keep their state.
        addDisposable(
                modulesProvider?.activityService?.onConfigurationChanged?.subscribe {
                    val isTablet = modulesProvider.let { !Commons.Android.isSmartPhone(it.activityService.activity) }

                    // Set immediately the state to Ready
                    if (it.orientation == Configuration.ORIENTATION_LANDSCAPE
                            && !isTablet
                            && isActive()) {
                        setReady()
                    }
                }
        )

        // Only the overlay closing (false) matters. An active plugin then returns to READY.
        addDisposable(
                modulesProvider?.uiService?.tabletOverlayActiveChange?.subscribe { overlayState ->
                    if (!overlayState && isActive()) {
                        setReady()
                    }
                }
        )
    }

    /**
     * The first matching condition wins. For example, with VR on and an embedded player, the
     * message is "VR mode true".
     */
    override fun wildCardCheck(modulesProvider: DivaModulesProvider?, divaApis: DivaApis): PluginWildCard {
        val check: PluginWildCard = if (modulesProvider?.uiService?.vrMode == true)
            PluginWildCard.UNAUTHORIZED("VR mode true")
        else if (modulesProvider?.uiService?.playerSize?.isEmbedded == true)
            PluginWildCard.UNAUTHORIZED("Player Size is embedded")
        else if (modulesProvider?.uiService?.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO)
            PluginWildCard.UNAUTHORIZED("Player Size is multivideo")
        else if (modulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO)
            PluginWildCard.UNAUTHORIZED("Player is in modal mode")
        else
            PluginWildCard.OK()

        if (check is PluginWildCard.UNAUTHORIZED) {
            // Saves the state only when it is not already disabled, so repeated unauthorized
            // checks keep the first saved state. For example, ACTIVE then two unauthorized checks
            // saves ACTIVE once; a later OK restores ACTIVE.
            if (!isDisabled()) {
                setRequestedState(state = state)
            }
            setDisabled()
            // Reported on every unauthorized check, including repeated ones.
            definition.lifecycleListener?.onPluginError(
                    PluginError(errorType = PluginErrorType.DISABLED_BY_DIVA, errorMessage = check.message)
            )
        } else {
            // With no saved state this leaves the current state as it is.
            useRequestedState()
        }

        return check
    }

    override fun dispose() {
        this.CANCELLED = true
        this.menuLauncher = null
        super.dispose()
    }
}
