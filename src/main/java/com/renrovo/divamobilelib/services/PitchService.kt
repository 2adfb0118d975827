/*
 * Holds the observable state of a pitch view of cameras: the model data, visible and close flags,
 * the current camera id and a requested camera index. Each is paired with an Event that obsEvent
 * fires when the value is set. getCameraState and getCamera answer questions about individual
 * cameras from this state.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.models.PitchViewCameraModel
import com.renrovo.divamobilelib.models.PitchViewModel
import com.renrovo.divamobilelib.models.PitchViewState
import com.renrovo.divamobilelib.utils.BitmapDownloader
import com.renrovo.divamobilelib.utils.DivaHandlers
import okhttp3.Call
import kotlin.properties.Delegates

class PitchService(val resolver: StringResolverService) : DivaService() {

    val dataChange = Event<PitchViewModel?>()
    var data: PitchViewModel? by Delegates.obsEvent(null, dataChange)

    val visibleChange = Event<Boolean?>()
    var visible: Boolean? by Delegates.obsEvent(null, visibleChange)
    val closeChange = Event<Boolean?>()
    var close: Boolean? by Delegates.obsEvent(null, closeChange)

    val camIdCurrentChange = Event<String>()
    var camIdCurrent: String by Delegates.obsEvent("", camIdCurrentChange)
    /**
     * A plain list with no change event, so updating it notifies nobody. States must be re-read
     * through getCameraState.
     */
    var camIdsActive: List<String> = listOf()

    val requestCamIndexChange = Event<Int>()
    var requestCamIndex: Int by Delegates.obsEvent(-1, requestCamIndexChange)

    private var url = ""

    private var call: Call? = null

    private val handlers = DivaHandlers()

    val downloader = BitmapDownloader()

    var currentVideoId: String? = null

    /**
     * Selected takes precedence over active: a camera that is both current and in camIdsActive
     * reports selected.
     */
    fun getCameraState(cam: PitchViewCameraModel): PitchViewState {

        if (cam.id == camIdCurrent) {
            return PitchViewState.selected
        }

        if (cam.id in camIdsActive) {
            return PitchViewState.active
        }

        return PitchViewState.inactive
    }

    fun getCamera(cameraId: String): PitchViewCameraModel? {
        // Null when there is no data, no camera list or no matching id. With duplicate ids the
        // first one wins.
        return data?.cameras?.firstOrNull{it.id == cameraId}
    }
}
