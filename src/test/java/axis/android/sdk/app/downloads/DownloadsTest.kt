package axis.android.sdk.app.downloads

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.AppPlayerFragment
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.player.PlayerHost
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.client.downloads.DownloadUiUtils
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.common.model.MediaFormat
import axis.android.sdk.common.playback.model.MediaSourceType
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.downloads.db.DownloadDatabase
import axis.android.sdk.downloads.db.entity.DownloadEntity
import axis.android.sdk.downloads.db.entity.UserProfile
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.navigation.api.PagePath
import axis.android.sdk.player.viewmodel.PlayerViewModel
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job 22: a finished download is listed in my downloads and plays offline from the download cache; a signed-in user's
 * new download of a file the server can't serve (no media bytes here) is refused and not recorded.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DownloadsTest {

    @Test
    fun aFinishedDownloadIsListedAndPlaysOfflineAndAnUnservedOneIsRefused() {
        // recorded by an earlier session (signed out: account ""), before the app starts and loads its downloads
        DownloadDatabase.getInstance(PlayerHost.app).downloadDao().addDownload(finished("m-harbour", "The Quiet Harbour"))
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity
        PlayerHost.app.mainComponent.pageNavigator.changePageWithRoute(PagePath.PAGE_ACCOUNT_DOWNLOADS, false,
            DownloadUiUtils.getStaticPageRoute(StaticPage.MY_DOWNLOADS.toString(), PagePath.PAGE_ACCOUNT_DOWNLOADS, null))
        PlayerHost.until("the download in my downloads") { AppHost.visibleTexts(main).contains("The Quiet Harbour") }
        val myDownloads = fragments(main.supportFragmentManager).filterIsInstance<MyDownloadsFragment>().single()

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(PlayerHost.app, PlayerActivity::class.java)
            .putExtra("video_item", "m-harbour").putExtra("is_download_playback", true)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        PlayerHost.until("the offline player") { fragment.playerView.player != null }
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        assertTrue(viewModel.isOfflinePlayback)
        assertTrue(viewModel.getPlaybackMediaSource(activity) is ProgressiveMediaSource)

        // downloading needs an account
        PlayerHost.signIn("viewer@example.test")
        val downloads = myDownloads.myDownloadsViewModel.downloadActions
        val url = PlayerHost.http("GET", "items/m-run/videos?delivery=download", null).asJsonArray[0].asJsonObject["url"].asString
        var error: Throwable? = null
        downloads.downloadWithImageMeta(DownloadEntity("m-run", url, "Northern Lights Run").apply {
            playbackMediaMeta = PlaybackMediaMeta("m-run", "/movie/m-run", false)
        }).subscribe({}, { error = it })
        PlayerHost.until("the refusal") { error != null }
        assertEquals("HEAD request not successful", error!!.message)
        assertNull(downloads.getDownloadEntity("m-run"))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun finished(id: String, title: String): DownloadEntity {
        val url = AppHost.baseUrl() + "media/$id/download-720.mp4"
        return DownloadEntity(id, url, title).apply {
            accountId = ""
            downloadStatus = DownloadStatus(id).apply { state = DownloadStatus.State.COMPLETED; bytesDownloaded = 4096; bytesTotalSize = 4096 }
            userProfile = UserProfile("profile-1", "Ann", "#ff0000")
            playbackMediaMeta = PlaybackMediaMeta(id, "/movie/$id", false).apply {
                this.title = title
                playbackUrl = url
                mediaFormat = MediaFormat.MP4
                mediaSourceType = MediaSourceType.EXOPLAYER_CACHE
                streamKeys = emptyList()
                myDownloadsImageFilePath = PlayerHost.app.filesDir.path + "/${id}_mydownloads.jpg"
            }
        }
    }
}
