/*
 * Function object for state-change pairs: when the first state is BUFFERING, it removes the
 * service.obj entry from stateChanged and then tells the service that the video has started.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.utils.Tuple

internal class InitialSeekStateListener(private val service: MediaPlayerService) : (Tuple.Tuple2<State, State>) -> Unit {
    override fun invoke(args: Tuple.Tuple2<State, State>) {
        if (args.first== State.BUFFERING) {
            service.stateChanged.unsubscribe(service.obj)
            Logger.debug("Player went out of BUFFERING again")
            service.videoHasStarted()
        }
    }
}
