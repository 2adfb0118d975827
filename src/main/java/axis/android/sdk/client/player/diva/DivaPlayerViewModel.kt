package axis.android.sdk.client.player.diva

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.util.DispatcherProvider
import axis.android.sdk.common.playback.PlayerContext
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.VideoMetadataClean
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An Android [ViewModel] for the Diva player. Holds the item being played, loads and stores its resume point
 * and builds the tag and dimension values derived from the video metadata.
 *
 * @param playerContext The current player context, used to read and store resume points.
 */
class DivaPlayerViewModel @Inject constructor(private val playerContext: PlayerContext) : ViewModel() {

    @Inject
    lateinit var accountContentHelper: AccountContentHelper

    @Inject
    lateinit var storeManager: PreferenceStoreManager

    /**
     * Empty until extract() runs. loadResumePoint() and updateResumePoint() use whatever value is
     * here when they are called.
     */
    internal var itemId = ""
    private var customVideoId = ""
    private var videoSettingsType: String? = ""
    private var live = false
    private val dispatchers = DispatcherProvider()
    private val uiState = MutableLiveData<PlaybackUiState>()

    val playbackUiState: LiveData<PlaybackUiState>
        get() = uiState

    /**
     * Reads the item id, custom video id, video settings type and live flag from the given extras.
     */
    fun extract(extras: Bundle) {
        itemId = extras.getString("video_item") ?: ""
        customVideoId = extras.getString("custom_video_id") ?: ""
        // Unlike the other extras, a missing settings type stays null rather than becoming an
        // empty string.
        videoSettingsType = extras.getString("diva_video_settings_type")

        // A missing flag counts as non-live, so updateResumePoint() will store positions.
        live = extras.getBoolean("is_live_playback", false)
    }

    fun getLiveStatus() = live

    fun getVideoType() = videoSettingsType

    fun getVideoId() = customVideoId

    /**
     * Loads the resume point of the current item on the io dispatcher and publishes it as a
     * [PlaybackUiState.Success], or a [PlaybackUiState.Failure] if loading fails.
     */
    fun loadResumePoint() {
        // viewModelScope runs on the main thread, so the results below are set through value
        // rather than posted. The scope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val resumePoint = withContext(dispatchers.io) {
                    playerContext.getResumePoint(itemId)
                }
                uiState.value = PlaybackUiState.Success(resumePoint)
            } catch (e: Exception) {
                // The message can be null when the exception carries none.
                uiState.value = PlaybackUiState.Failure(e.message)
            }
        }
    }

    /**
     * Returns the current account user identifier, or "Anonymous" if there is none.
     */
    fun getAccountUserId(): String = accountContentHelper.userId ?: "Anonymous"

    /**
     * Returns a set of custom tag key-value pairs derived from the video metadata.
     *
     * @param metadata The video metadata used to derive the tags.
     * @param platform The platform name added as a tag.
     * @return A [Map] of string to string values for the tags
     */
    fun bindCustomTagGenerator(
        metadata: VideoMetadataClean,
        platform: String
    ): Map<String, String> {

        val result = mutableMapOf<String, String>()
        result["platform"] = platform
        result["videoId"] = metadata.videoId
        result["videoTitle"] = metadata.title
        result["eventId"] = metadata.eventId
        // Booleans are stored as the strings "true" or "false".
        result["is24_7"] = metadata.is24_7().toString()
        result["is360"] = metadata.is360().toString()
        result["assetState"] = metadata.assetState.value
        // A missing attribute becomes the literal string "null" rather than leaving the key out.
        result["livelikeProgramId"] = metadata.customAttributes["livelikeProgramId"].toString()
        result["spoilerMode"] = metadata.behaviour.spoilerMode.value

        return result
    }

    /**
     * Returns the content dimension values derived from the video metadata.
     *
     * @param videoMetadataClean The video metadata used to derive the dimension values.
     * @param platform The platform name added as a dimension value.
     * @return A [List] of strings
     */
    fun bindContentDimensionGenerator(
        videoMetadataClean: VideoMetadataClean,
        platform: String
    ): ArrayList<String?> {

        // The list is positional: 0 video id, 1 title, 2 asset state, 3 event id, 4 platform, 5
        // spoiler mode. Reordering changes what every index holds.
        val result = arrayListOf<String?>()
        result.add(videoMetadataClean.videoId)
        result.add(videoMetadataClean.title)
        result.add(videoMetadataClean.assetState.value)
        result.add(videoMetadataClean.eventId)
        result.add(platform)
        result.add(videoMetadataClean.behaviour.spoilerMode.value)

        return result
    }

    /**
     * Stores the given playback position as the resume point of the current item, unless playback is live.
     *
     * @param time The playback position, represented as a [Long]
     */
    fun updateResumePoint(time: Long) {
        // Positions are stored only for non-live playback, as read from the flag in extract().
        if (!getLiveStatus()) {
            playerContext.storeResumePoint(itemId, time, false)
        }
    }
}
