package com.renrovo.divamobilelib

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.plugin.IPluginListener
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin
import com.renrovo.divamobilelib.plugin.Plugin
import com.renrovo.divamobilelib.utils.DivaHandlers

/**
 * Opens the menu panel when its plugin becomes active:
 * - on Tablet:
 *   1. show the tablet overlay (if not already active)
 *   2. select the menu item once the overlay animation has ended
 * - on Phone:
 *   1. change orientation
 *   2. select the menu item
 */
class PluginSupportListener(private val engine: DivaEngine) : IPluginListener {
    override fun pluginChanged(plugin: Plugin) {
        // Only activation of a menu panel plugin acts; deactivation and other plugins are ignored.
        if (plugin is MenuPanelPlugin && plugin.isActive()) {
            val isSmartPhoneMode: Boolean =
                Commons.Android.isSmartPhone(engine.modulesProvider.activityService.activity)
            val isTabletMode: Boolean = !isSmartPhoneMode
            if (isTabletMode) {
                // An overlay that is already open is left as is, so the menu open is not tracked
                // twice.
                if (!engine.modulesProvider.uiService.tabletOverlayActive) {
                    val m = DivaHandlers.main
                    // Posted to the main handler, so the overlay opens after this call returns.
                    m.post {
                        engine.modulesProvider.analyticOverlayService.trackMenuOpen()
                        engine.modulesProvider.uiService.tabletOverlayActive = true
                    }
                }
            }

            if (isSmartPhoneMode) {
                // On phone, orientation changes before the menu item is selected.
                engine.modulesProvider.activityService.changeOrientation()

                engine.modulesProvider.menuService.selectFromID(plugin.pluginID)
            } else {
                // Waits for the overlay animation to end; the handler unsubscribes itself so the
                // item is selected once.
                engine.modulesProvider.uiService.tabletOverlayAnimationEnd.subscribe(this) {
                    engine.modulesProvider.uiService.tabletOverlayAnimationEnd.unsubscribe(this)

                    engine.modulesProvider.menuService.selectFromID(plugin.pluginID)
                }
            }
        }
    }

    override fun collectionChanged() {}

    override fun orientationChanged() {}
}
