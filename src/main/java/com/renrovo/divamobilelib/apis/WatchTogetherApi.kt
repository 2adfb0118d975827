/*
 * Holds the watch-together state for the UI: a launcher button view and a visibility flag whose
 * changes are broadcast through an event.
 */
package com.renrovo.divamobilelib.apis

import android.view.View
import com.renrovo.divacorelib.api.common.DivaApiBase
import com.renrovo.divamobilelib.events.Event
import kotlinx.coroutines.CoroutineScope

class WatchTogetherApi(scope: CoroutineScope) : DivaApiBase(scope, "WatchTogether") {

    private var _button: View? = null

    val buttonVisibilityChange = Event<Boolean>()
    var buttonVisible: Boolean = false
        set(value) {
            // The event fires before the field is stored, so listeners reading buttonVisible
            // during the trigger still see the old value, and it fires even when the value is
            // unchanged.
            this.buttonVisibilityChange.trigger(value)
            field = value
        }

    val isCompanion: Boolean
        get() = isActive()

    fun setLauncherButton(button: View) {
        _button = button
    }

    /**
     * internal use
     */

    internal val launcherButton: View?
        get() = _button

    override fun dispose() {
        super.dispose()

        // Dropping the view reference after base disposal lets the view be released.
        this._button = null
    }
}
