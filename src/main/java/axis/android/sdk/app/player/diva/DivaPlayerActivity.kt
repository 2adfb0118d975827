/*
 * Player activity that starts playback by having DivaBoAdapter create the player fragment. The
 * setup draws on the player view model, the language helper and the session manager. The passed
 * callback gets null on success or the exception on failure, and fragments are placed through
 * replaceFragment.
 */
package axis.android.sdk.app.player.diva

import androidx.lifecycle.lifecycleScope
import axis.android.sdk.app.R
import axis.android.sdk.client.player.diva.BaseDivaPlayerActivity
import com.renrovo.divaboadapter.DivaBoAdapter
import com.renrovo.divaboadapter.DivaExtraParams
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divamobilelib.ui.PlayerSizes

class DivaPlayerActivity : BaseDivaPlayerActivity() {

    override fun setUpVideoPlayback(
        resumePoint: Long,
        callback: (experienceLoadingException: Exception?) -> Unit
    ) {
        // The settings URL is built from the literal "prod", the view model's video type and the
        // platform constant.
        val divaVideoSettingsUrl =
            getDivaVideoSettingsUrl(
                "prod",
                playerViewModel.getVideoType(),
                PLATFORM
            )
        DivaBoAdapter.debugMode(false)
        val errorMessage: String = getString(R.string.txt_network_error)
        // Live content uses an absolute deep link, anything else a relative one. resumePoint is
        // sent as text, so 1500 becomes "1500".
        val deepLinkType: DeepLinkType =
            if (playerViewModel.getLiveStatus()) DeepLinkType.absolute else DeepLinkType.relative
        // The access token is given as a lambda, so it is read when the adapter asks and becomes
        // an empty string when absent.
        DivaBoAdapter(this, lifecycleScope).createDivaFragment(
            divaVideoSettingsUrl,
            languageHelper.getCurrentLanguageCode().orEmpty(),
            videoId = playerViewModel.getVideoId(),
            userExternalId = playerViewModel.getAccountUserId(),
            getCurrentUserAccountAccessToken = { sessionManager.getAccountAccessToken().orEmpty() },
            sharedKey = null,
            DivaExtraParams(
                networkError = errorMessage,
                null,
                deepLinkType = deepLinkType,
                deepLinkValue = resumePoint.toString(),
                preferredAudioTrackName = "",
                preferredCCTrackName = "English",
                null,
                false,
                emptyMap(),
                divaListener = divaListener,
                playerSizes = PlayerSizes.FULLSCREEN,
                analyticsCustomTagGenerator = { playerViewModel.bindCustomTagGenerator(it, PLATFORM) },
                analyticsCustomContentDimensionGenerator = { playerViewModel.bindContentDimensionGenerator(it, PLATFORM) as ArrayList<String> }
            ),
            { exception -> callback(exception) },
            { callback(null) },
            this::replaceFragment
        )
    }

    companion object {
        /**
         * Shared by the settings URL and both analytics generators so they report the same
         * platform.
         */
        private const val PLATFORM = "android"
    }
}
