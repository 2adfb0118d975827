/*
 * Signs an account in, gives it a PIN and a playback guard through the server, then presses Watch
 * on a guarded movie and answers the PIN prompt twice. The local answer helper waits for a prompt
 * it has not answered yet, checks that no player has started, types a PIN and confirms. Between
 * the wrong and the right answer the test fetches the guarded stream list with a Playback-scoped
 * token, so the URL the player is given can be checked against it.
 */
package axis.android.sdk.app.player

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.player.viewmodel.PlayerViewModel
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Playback's parental guard: Watch on a title rated at or above the account's guard (403 code 8012) asks for the account PIN and opens no player; a wrong PIN is asked again, the right PIN opens the player on the guarded stream. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class PlaybackPinTest {

    @Test
    fun aGuardedTitlePlaysOnlyWithTheAccountPin() {
        PlayerHost.signIn("parent@example.test")
        // The Settings-scope token of type UserAccount authorises both account writes below.
        val settings = PlayerHost.token("parent@example.test", "Settings", "UserAccount")
        PlayerHost.http("PUT", "account/pin", settings, """{"pin":"1234"}""")
        // Both writes happen before the main screen opens, so the movie page loads with the guard
        // already in place.
        PlayerHost.http("PATCH", "account", settings, """{"minRatingPlaybackGuard":"M"}""")
        val main = PlayerHost.withoutPlayerSdk()
        PageHost.open(main, "/movie/m-courier")
        // Looked up again on each call, so it returns null while the dialog fragment is absent or
        // has no AlertDialog.
        fun prompt() = (main.supportFragmentManager.findFragmentByTag("confirm_pin_dialog") as? DialogFragment)?.dialog as? AlertDialog
        var asked: AlertDialog? = null
        fun answer(pin: String) {
            // The identity check against asked makes the second answer wait for a new prompt
            // instead of passing at once on the dialog it already answered.
            PlayerHost.until("the PIN prompt") { prompt()?.takeIf { it.isShowing && it !== asked } != null }
            asked = prompt()
            // nextStartedActivity takes the next started intent off Robolectric's list, so null
            // means no activity has started since the last poll.
            assertNull(shadowOf(main).nextStartedActivity) // no player without the PIN
            asked!!.findViewById<EditText>(R.id.txt_pin_entry)!!.setText(pin)
            asked!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        PageHost.click(main, "Watch")
        answer("0000") // a wrong PIN: the app asks again
        // The first entry of the authorization answer is used as the bearer token for the guarded
        // stream list.
        val guarded = PlayerHost.http("GET", "account/items/m-courier/videos-guarded?delivery=stream",
            PlayerHost.http("POST", "authorization", null, """{"email":"parent@example.test","pin":"1234","scopes":["Playback"]}""")
                .asJsonArray[0].asJsonObject["value"].asString).asJsonArray.map { it.asJsonObject["url"].asString }
        answer("1234")
        val activity = PlayerHost.player<PlayerActivity>(main).get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        // The player view gets its player only after the fragment has set up playback, so the URL
        // is read after this wait.
        PlayerHost.until("the player after the PIN") { fragment.playerView.player != null }
        // A membership check, because the server may list more than one stream URL for the item.
        assertTrue(viewModel.playbackMediaMeta.playbackUrl in guarded)
    }
}
