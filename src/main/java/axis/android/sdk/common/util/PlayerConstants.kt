/*
 * Compile-time constants, so every use inlines the value: string keys and numeric limits, each
 * number's unit given in its trailing comment.
 */
package axis.android.sdk.common.util

object PlayerConstants {
    const val ANONYMOUS_USER = "Anonymous"
    const val ARG_VIDEO_ITEM = "video_item"
    const val CALLBACK_ITEM_ID = "callback_item_id"
    const val CALLBACK_AUTO_PLAY = "callback_auto_play"
    const val IS_LIVE_PLAYBACK = "is_live_playback"
    const val IS_DOWNLOAD_PLAYBACK = "is_download_playback"
    const val CUSTOM_VIDEO_ID = "custom_video_id"
    /**
     * Interval between watch-progress checks.
     */
    const val WATCH_PROGRESS_INTERVAL = 500L           //ms
    const val MAX_ENDBOARD_ITEMS_EPISODE = 3           //items
    const val MAX_ENDBOARD_ITEMS_MOVIE = 3             //items
    const val DIVA_VIDEO_SETTINGS_TYPE = "diva_video_settings_type"
    const val DEFAULT_DIVA_SEEK_INTERVAL_SECOND = 10   //seconds
}
