package axis.android.sdk.app.start

import axis.android.sdk.app.player.CastObservableFactory
import axis.android.sdk.common.objects.functional.Func
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Casting on the host: the app's cast state comes from the host's Cast context, which sees no Cast device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class, ShadowSessionManager::class])
class CastHostTest {

    @Test
    fun withNoCastDeviceTheCastingStatusIsNotConnected() {
        val casting = CastObservableFactory(RuntimeEnvironment.getApplication())
            .castingStatusObservable(Func<PlaybackMediaMeta> { null })
            .test()

        casting.assertValue(CastingStatus.NotConnected)
        casting.dispose()
    }
}
