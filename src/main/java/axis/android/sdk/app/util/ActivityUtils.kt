/*
 * Builds intents for the app's screens and starts them. Account, main, startup and terms screens
 * start directly with a fade transition, and some clear the task so the new screen becomes the
 * only one. Player screens go through an ActivityResultLauncher so the caller gets a result back,
 * with the item id and playback flags passed as string-keyed extras that the receiving activity
 * must read under the same keys. The share and debug helpers accept any Context.
 */
package axis.android.sdk.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.debug.DebugPreferencesActivity
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.LinearPlayerActivity
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.player.dto.FullscreenParams
import axis.android.sdk.app.profile.ui.SwitchProfileActivity
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.registration.RegistrationActivity
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity
import axis.android.sdk.app.templates.page.signin.SignInActivity
import java.text.MessageFormat

object ActivityUtils {

    /**
     * When isNewTask is true, NEW_TASK with CLEAR_TASK finishes every activity in the current task
     * before sign-in starts, so Back cannot return to them. Otherwise sign-in is pushed on top of
     * the existing stack.
     */
    fun openSignInActivity(activity: Activity, isNewTask: Boolean) {
        val intent = Intent(activity, SignInActivity::class.java)
        if (isNewTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        activity.startActivity(intent)
        // Called right after startActivity so the fade animations replace the default transition.
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }

    fun openRegistrationActivity(activity: Activity, isNewTask: Boolean) {
        val intent = Intent(activity, RegistrationActivity::class.java)
        if (isNewTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }

    /**
     * Always clears the task, so the main screen becomes the root and earlier screens such as
     * sign-in are gone.
     */
    fun openAppActivity(activity: Activity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }

    /**
     * Always clears the task, restarting the flow from the startup screen.
     */
    fun openStartupActivity(activity: Activity) {
        val intent = Intent(activity, StartupActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }

    fun openSwitchProfileActivity(activity: Activity, isNewTask: Boolean) {
        val intent = Intent(activity, SwitchProfileActivity::class.java)
        if (isNewTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }

    /**
     * Shortcut for downloaded, non-live playback.
     */
    fun openPlayerActivityForDownloads(activity: Activity, itemId: String, activityResultLauncher: ActivityResultLauncher<Intent>) {
        openPlayerActivity(activity, itemId, true, false, activityResultLauncher)
    }

    fun openLinearPlayerActivity(fragment: Fragment, params: FullscreenParams, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val context: Context? = fragment.context
        val intent = Intent(context, LinearPlayerActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so FullscreenParams must implement
        // Parcelable or this throws ClassCastException.
        intent.putExtra("fullscreen_params", params as Parcelable)
        activityResultLauncher.launch(intent)
    }

    fun openPlayerActivity(activity: Activity, itemId: String, isDownload: Boolean, isLive: Boolean, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, PlayerActivity::class.java)
        // These keys are the contract with PlayerActivity; a key renamed here must also be renamed
        // where it is read.
        intent.putExtra("video_item", itemId)
        intent.putExtra("is_download_playback", isDownload)
        intent.putExtra("is_live_playback", isLive)
        activityResultLauncher.launch(intent)
    }

    fun openDivaPlayerActivity(activity: Activity, itemId: String, isDownload: Boolean, isLive: Boolean, customVideoId: String?, videoType: String, activityResultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, DivaPlayerActivity::class.java)
        intent.putExtra("video_item", itemId)
        intent.putExtra("is_live_playback", isLive)
        intent.putExtra("is_download_playback", isDownload)
        // customVideoId may be null and is stored as such.
        intent.putExtra("custom_video_id", customVideoId)
        intent.putExtra("diva_video_settings_type", videoType)
        activityResultLauncher.launch(intent)
    }

    @JvmStatic
    fun openShareIntent(context: Context, title: String?, publicPagePath: String?) {
        // The two body strings are joined with no space, followed by a space, the title, a newline
        // and the page path. A null title or path is rendered by MessageFormat as the text "null".
        val message = MessageFormat.format(
            "{0}{1} {2}\n{3}",
            context.getString(R.string.txt_share_body_1),
            context.getString(R.string.txt_share_body_2),
            title,
            publicPagePath
        )

        val chooserTitle = MessageFormat.format(
            "{0} {1}",
            context.getString(R.string.txt_share_chooser_title),
            title
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, message)

        // NEW_TASK is required because context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        val chooser = Intent.createChooser(shareIntent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    fun openDebugSetting(context: Context) {
        // Started without flags, so it is pushed onto the current task.
        context.startActivity(Intent(context, DebugPreferencesActivity::class.java))
    }

    /**
     * Clears the task like openAppActivity, leaving the terms screen as the only one.
     */
    fun openScaleTermsAndPolicyActivity(activity: Activity) {
        val intent = Intent(activity, ScaleTermsAndPrivacyActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.pop_up_fade_in, R.anim.pop_up_fade_out)
    }
}
