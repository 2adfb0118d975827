/*
 * Base for pages that react to being shown or hidden: a change in visible calls becomesVisible or
 * becomesInvisible, with visibility set by the pager through display and rechecked on resume
 * against the selected menu index.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlin.properties.Delegates

abstract class WebViewFragmentBase: Fragment(), Displayable {
    var modulesProvider: DivaModulesProvider? = null

    /**
     * Only real changes fire, and turning on before the view exists calls becomesInvisible
     * instead, so onViewCreated catches up later.
     */
    private var visible by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            if (new && view != null) {
                becomesVisible()
            } else {
                becomesInvisible()
            }
        }
    }

    var position: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (visible) {
            becomesVisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        modulesProvider = null
        visible = false
    }

    override fun onResume() {
        super.onResume()
        // With no selected index, the page at position 0 counts as selected.
        visible = position == (modulesProvider?.menuService?.indexSelected?:0)
    }

    override fun display(display: Boolean) {
        visible = display
    }

    open fun becomesVisible() {}
    open fun becomesInvisible() {}

    abstract override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
}
