/*
 * Places a MenuPanelPlugin's content view inside a fragment and turns fragment and visibility
 * events into calls on the plugin's lifecycle listener. display reports presented or dismissed.
 * Attach and detach report both the present or dismiss step and its completion, but only while the
 * menu is visible. newInstance sets modulesProvider and position, and onDestroy resets them.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class MenuPluginFragment(val plugin: MenuPanelPlugin) : Fragment(), Displayable {

    companion object {
        @JvmStatic
        fun newInstance(
            modulesProvider: DivaModulesProvider,
            plugin: MenuPanelPlugin,
            position: Int
        ): MenuPluginFragment =
            MenuPluginFragment(plugin)
            .apply {
                this@apply.modulesProvider = modulesProvider
                this@apply.position = position
            }
    }

    private var modulesProvider: DivaModulesProvider? = null
    /**
     * -1 means no position, both before newInstance assigns one and after onDestroy.
     */
    var position: Int = -1

    override fun display(display: Boolean) {
        if (display) {
            plugin.definition.lifecycleListener?.onPluginPresented()
        } else {
            plugin.definition.lifecycleListener?.onPluginDismissed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.diva_menu_plugin_fragment, container, false) as ViewGroup

        // Children from the layout are dropped so that the plugin content becomes the only child.
        if (view.childCount > 0) {
            view.removeAllViews()
        }

        // A view can have only one parent. Content still attached to an earlier container is
        // detached here, otherwise addView would throw IllegalStateException.
        val content = plugin.definition.content().also { pluginView ->
            if (pluginView.parent != null) {
                (pluginView.parent as ViewGroup).removeView(pluginView)
            }
        }

        view.addView(content)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val parentFragment = this.parentFragment

        if (parentFragment is DivaFragment) {
            // When the parent is a DivaFragment that is not legit, super.onViewCreated is skipped.
            // Any other parent always reaches it.
            if (!parentFragment.legit)
                return
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDetach() {
        // isMenuVisible is the Fragment menu visibility flag. When it is false, detaching sends no
        // listener calls.
        if (isMenuVisible) {
            plugin.definition.lifecycleListener?.onPluginDismiss()
            plugin.definition.lifecycleListener?.onPluginDismissed()
        }
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        if (isMenuVisible)
        {
            // Both present calls run before super.onAttach, mirroring onDetach, which notifies
            // before calling super.
            plugin.definition.lifecycleListener?.onPluginPresent()
            plugin.definition.lifecycleListener?.onPluginPresented()
        }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing these here drops the provider reference once the fragment is destroyed.
        this.modulesProvider = null
        this.position = -1
    }
}
