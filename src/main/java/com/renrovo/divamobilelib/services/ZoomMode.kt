/*
 * Holds zoom-mode state: three nullable Int slots defaulting to 0, and an active flag that
 * obsEvent ties to activeChange.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import kotlin.properties.Delegates

class ZoomMode : Disposable
{
    var systemUiVisibilityOld : Int? = 0
    var windowFlagsOld: Int? = 0
    var layoutCutoutMode: Int? = 0

    val activeChange = Event<Boolean>()
    var active by Delegates.obsEvent(init = false, event = activeChange)

    // Resets active while activeChange is not yet disposed.
    override fun dispose() {
        active = false
        activeChange.dispose()
    }
}
