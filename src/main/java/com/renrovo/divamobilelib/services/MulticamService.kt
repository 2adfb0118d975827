/*
 * Holds multicam state: every change to multicamMode is reported through multicamModeChanged, and
 * multicamPbpCurrent holds a play-by-play entry set by other code. dispose removes this service's
 * listener and disposes the event.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import kotlin.properties.Delegates

class MulticamService(val resolver: StringResolverService): DivaService() {
    val multicamModeChanged = Event<Boolean>()
    var multicamMode: Boolean by Delegates.obsEvent(false, multicamModeChanged)

    var multicamPbpCurrent: PlayByPlayBodyPbpCom? = null

    private var videoPatformsPriority = listOf<String>()

    override fun dispose() {
        multicamModeChanged.unsubscribe(this)
        multicamModeChanged.dispose()

        super.dispose()
    }
}
