/*
 * Keeps a list of GeneralCallback listeners and forwards the timeline minimum distance to each of
 * them and to the UI service. Registering a listener that is already present moves it to the end
 * instead of adding a duplicate.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.api.general.GeneralCallback
import com.renrovo.divacorelib.utils.CallbackListener

class GeneralApiService(private val generalCallback: CallbackListener<GeneralCallback>?,
                        private val uiService: UIService
                        ): DivaService() {
    private val callbackListenerList : MutableList<GeneralCallback> = mutableListOf()

    fun registerListener(listener: GeneralCallback) {
        if (callbackListenerList.contains(listener)) {
            callbackListenerList.remove(listener)
        }
        callbackListenerList.add(listener)
    }

    fun unregisterListener(listener: GeneralCallback){
        if (callbackListenerList.contains(listener)) {
            callbackListenerList.remove(listener)
        }
    }

    /**
     * The value is passed on unchanged, with no range check.
     */
    fun setTimelineIconsMinDistance(pixel:Int){
        callbackListenerList.forEach {
            it.onTimelineMinDistanceReceived(pixel)
        }

        // The UI service is updated only after every registered listener has been notified.
        uiService.timelineMinDistance = pixel
    }

    override fun dispose() {
        // iterate over a copy, since unregistering removes from the list
        for (callback in callbackListenerList.toList()){
            unregisterListener(callback)
        }
        super.dispose()
    }
}
