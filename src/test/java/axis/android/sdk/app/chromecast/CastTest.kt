/*
 * A Robolectric test runs under AppHostRunner with shadowed cast services. It opens the player on
 * one item, cycles the activity through pause, stop, start and resume, and then checks the cast
 * state. Last, it builds cast media info from the view model's playback meta.
 */
package axis.android.sdk.app.chromecast

import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.player.PlayerHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.chromecast.ChromecastEvent
import axis.android.sdk.chromecast.MediaInfoBuilder
import axis.android.sdk.player.viewmodel.PlayerViewModel
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Casting without a Cast device: the player sees no device and keeps playing; the media info a cast session would load comes from the played item. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class CastTest {

    @Test
    fun withNoDeviceThePlayerStaysLocalAndTheCastMediaInfoIsTheItemsStream() {
        val main = PlayerHost.withoutPlayerSdk()
        val controller = PlayerHost.watch<PlayerActivity>(main, "/movie/m-harbour")
        val activity = controller.get()
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        // Waits until the view model has loaded the item, which the later checks on the playback
        // meta need.
        PlayerHost.until("the item") { viewModel.isReadyForPlayback }

        // Subscribed before the lifecycle cycle; assertValue then requires exactly one event,
        // UNAVAILABLE, to have been emitted during it.
        val events = activity.chromecastHelper.chromeCastEventRelay.test()
        controller.pause().stop().start().resume()
        PlayerHost.step()
        events.assertValue(ChromecastEvent.UNAVAILABLE)
        assertEquals(CastState.NO_DEVICES_AVAILABLE, activity.chromecastHelper.castState)
        assertFalse(activity.chromecastHelper.isConnected)
        // With no device available, the player must not close itself.
        assertFalse(activity.isFinishing)

        val meta = viewModel.playbackMediaMeta
        // The built info is expected to carry the playback URL as content id, a buffered stream
        // type, and metadata holding the item id and title.
        val info = MediaInfoBuilder.buildMediaMeta(meta)
        assertEquals(meta.playbackUrl, info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, info.streamType)
        assertEquals("m-harbour", info.metadata!!.getString("item_id"))
        assertEquals("The Quiet Harbour", info.metadata!!.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
    }
}
