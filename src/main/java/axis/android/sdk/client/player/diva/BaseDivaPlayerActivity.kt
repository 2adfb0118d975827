/*
 * Hosts Diva playback in an activity. onCreate injects dependencies, inflates the layout and lets
 * subclasses hook in through onViewReady. It then hands intent extras to the view model and, on a
 * fresh start only, requests the resume point. The view model's playbackUiState drives the UI:
 * success calls the subclass's setUpVideoPlayback with the resume point, and failure shows a retry
 * dialog. The shared divaListener finishes the activity on exit and stores the player position as
 * the resume point on pause or close events.
 */
package axis.android.sdk.client.player.diva

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import axis.android.sdk.client.R
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.multilingual.LanguageHelper
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.DivaListener
import dagger.android.AndroidInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Base class for Diva video playback
 */
abstract class BaseDivaPlayerActivity : AppCompatActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var playerViewModel: DivaPlayerViewModel

    @Inject
    lateinit var languageHelper: LanguageHelper

    /**
     * Subclasses hand this listener to the player; each override calls super first to keep the
     * adapter's logging.
     */
    protected val divaListener: DivaListener = object : DivaListenerAdapter() {

        override fun onExit() {
            super.onExit()

            finish()
        }

        override fun onAnalyticsCallback(event: AnalyticsEvent) {
            super.onAnalyticsCallback(event)
            when (event.type) {
                "video_pause", "video_close" -> {
                    // The player reports seconds, and they are converted before storing, so a
                    // value of 90 becomes a resume point of 90000 ms.
                    val videoPos = event.eventArguments["video_current_time"]
                    videoPos?.let {
                        playerViewModel.updateResumePoint(
                                TimeUnit.SECONDS.toMillis(it.toString().toLong())
                        )
                    }
                }
            }
        }
    }

    private lateinit var progressBar: ProgressBar

    /**
     * Final so the order holds: injection must come before super.onCreate and any use of
     * playerViewModel, and progressBar must be bound before onViewReady observes state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diva_player)
        progressBar = findViewById(R.id.progress_bar)
        onViewReady(savedInstanceState)

        intent.extras?.let {
            playerViewModel.extract(it)
        }

        // Skipped when the activity is recreated from saved state, so the resume point is not
        // requested again.
        if (savedInstanceState == null) {
            prepareVideoPlayback()
        }
    }

    protected open fun onViewReady(savedInstanceState: Bundle?) {
        playerViewModel.playbackUiState.observe(this) { uiState ->
            progressBar.hide()
            if (uiState is PlaybackUiState.Success) {
                // Posting to the progress bar runs the view and toast work on the UI thread; a
                // null error means setup reported no failure.
                setUpVideoPlayback(uiState.resumePoint) { error: Exception? ->
                    progressBar.post {
                        progressBar.hide()
                        error?.let {
                            ToastUtils.showShortToast(this, it.message ?: "Diva Error!")
                        }
                    }
                }
            } else if (uiState is PlaybackUiState.Failure) {
                // Retry reruns prepareVideoPlayback, which shows the spinner and reloads the
                // resume point; cancel only dismisses the dialog and leaves the activity open.
                AlertDialog.Builder(this)
                    .setMessage(uiState.message)
                    .setPositiveButton(R.string.diva_label_retry) { _, _ ->
                        prepareVideoPlayback()
                    }.setNegativeButton(R.string.dlg_btn_cancel) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }.create()
                    .show()
            }
        }
    }

    protected open fun prepareVideoPlayback() {
        progressBar.show()
        playerViewModel.loadResumePoint()
    }

    protected abstract fun setUpVideoPlayback(resumePoint: Long, callback: (Exception?) -> Unit)

    protected fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.player_container, fragment)
        transaction.commit()
    }

    /**
     * Builds prefix/diva5/settings/videoType/platform. The axis.api.base system property overrides
     * the prefix, with trailing slashes trimmed. Otherwise environment "prod" selects the
     * production host and any other value selects the development host.
     */
    protected fun getDivaVideoSettingsUrl(environment: String, videoType: String?, platform: String): String {
        val isProd = environment == "prod"
        val prefix = System.getProperty("axis.api.base")?.trimEnd('/') ?: if (isProd) "https://settings-prod.example" else "https://settings-dev.example"
        val baseUrl = StringBuilder(prefix)
        baseUrl.append("/diva5/settings/")
                .append(videoType)
                .append("/")
                .append(platform)
        return baseUrl.toString()
    }

}
