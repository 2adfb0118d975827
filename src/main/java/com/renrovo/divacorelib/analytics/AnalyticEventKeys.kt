/*
 * Holds the fixed strings for analytics: the event names and parameter keys the player reports,
 * grouped into nested objects by player feature (playback, menus, ads, multicam, timelines,
 * end-of-play and so on). There are no methods and no state; callers read a constant such as
 * AnalyticEventKeys.Video.D3_VIDEO_PLAY and pass its string on. The string is what gets reported,
 * so renaming a Kotlin constant is harmless, but editing a value changes the reported data. Every
 * member is a const val, which Kotlin inlines at compile time, so code compiled against an old
 * value keeps that old string until it is rebuilt.
 */
package com.renrovo.divacorelib.analytics

/**
 * Serves only as a namespace: the nested objects are reached through the class name without
 * creating an instance, and the class itself declares no members of its own.
 */
class AnalyticEventKeys {
    /**
     * Mixes two kinds of strings: ones that read as actions (open, play, pause, seek, end) and
     * ones that read as attributes (duration, current bitrate, current time, retry count). The
     * object itself does not separate the two.
     */
    object Video {
        const val D3_PLAYER_OPEN = "player_open"
        const val D3_VIDEO_CLOSE = "video_close"
        const val D3_ENTER_ZOOMMODE = "enter_zoommode"
        const val D3_EXIT_ZOOMMODE = "exit_zoommode"
        const val D3_ENTER_FULLSCREEN = "enter_fullscreen"
        /**
         * The value is "fullscreen_button_click", with no "enter", so the reported string cannot
         * be rebuilt from the constant's name; always check the literal.
         */
        const val D3_ENTER_FULLSCREEN_BUTTON_CLICK = "fullscreen_button_click"
        const val D3_EXIT_FULLSCREEN = "exit_fullscreen"
        const val D3_DISPLAY_MODE = "display_mode"
        const val D3_HDR_MODE = "hdr_mode"
        const val D3_HDR_TYPE = "hdr_type"
        const val D3_DISPLAY_ORIENTATION = "display_orientation"
        const val D3_VIDEO_START = "video_start"
        const val D3_VIDEO_OPEN = "video_open"
        const val D3_VIDEO_PLAY = "video_play"
        const val D3_VIDEO_PAUSE = "video_pause"
        const val D3_VIDEO_SEEK = "video_seek"
        const val D3_VIDEO_SEEK_TIME = "video_seek_time"
        const val D3_VIDEO_END = "video_end"
        const val D3_VIDEO_TOTAL_TIME_VIEW = "video_total_time_view"
        const val D3_VIDEO_MAX_TIME_REACH = "video_max_time_reach"
        const val D3_VIDEO_MAX_PERCENTAGE_REACH = "video_max_percentage_reach"
        const val D3_VIDEO_LAST_TIME_VIEW = "video_last_time_view"
        const val D3_VIDEO_TOTAL_TIME_ON_VIDEO = "video_total_time_on_video"
        const val D3_VIDEO_TOTAL_TIME_PAUSED = "video_total_time_paused"
        /**
         * Each milestone percentage has its own literal, and nothing computes them from a number.
         * A new milestone needs a new constant with its string written out in the same
         * "video_milestone_" form.
         */
        const val D3_VIDEO_MILESTONE_25 = "video_milestone_25"
        const val D3_VIDEO_MILESTONE_50 = "video_milestone_50"
        const val D3_VIDEO_MILESTONE_75 = "video_milestone_75"
        const val D3_VIDEO_DURATION = "video_duration"
        const val D3_VIDEO_DISPLAY_MODE = "video_display_mode"
        const val D3_VIDEO_CURRENT_AUDIO_TRACK = "video_current_audiotrack"
        const val D3_VIDEO_CURRENT_CLOSED_CAPTION = "video_current_closedcaption"
        const val D3_VIDEO_CURRENT_BITRATE = "video_current_bitrate"
        const val D3_VIDEO_CURRENT_STATUS = "video_current_status"
        const val D3_VIDEO_CURRENT_TIME = "video_current_time"
        const val D3_VIDEO_ERROR = "video_error"
        const val D3_VIDEO_ERROR_RETRY_COUNT = "video_error_retry_count"
        const val D3_VIDEO_DRM_ERROR = "video_drm_error"
        const val D3_VIDEO_PROTECTION = "video_protection"
        const val D3_VIDEO_PLAYBACK_INFO_EVENT = "video_playback_info_event"
    }

    /**
     * Covers the closed-caption and audio-track selection menu. Besides the click, open, close and
     * selection actions, it holds value and display-name pairs for the chosen caption and audio
     * track.
     */
    object CCATMenu {
        const val D3_AUDIOTRACK_BUTTON_CLICK = "audiotrack_button_click"
        const val D3_AUDIOTRACK_LIST_OPEN = "audiotrack_list_open"
        const val D3_AUDIOTRACK_LIST_CLOSE = "audiotrack_list_close"
        const val D3_AUDIOTRACK_SELECTION = "audiotrack_selection"
        const val D3_CLOSED_CAPTION_BUTTON_CLICK = "closed_caption_button_click"
        const val D3_CLOSED_CAPTION_LIST_OPEN = "closed_caption_list_open"
        const val D3_CLOSED_CAPTION_LIST_CLOSE = "closed_caption_list_close"
        const val D3_CLOSED_CAPTION_SELECTION = "closed_caption_selection"
        /**
         * Each of the two tracks gets two keys, a value and a display name. Keeping the pairs
         * parallel lets the caption and audio reports line up field for field.
         */
        const val D3_CC_VALUE = "closed_caption_value"
        const val D3_CC_DISPLAY_NAME = "closed_caption_display_name"
        const val D3_AUDIO_VALUE = "audio_value"
        const val D3_AUDIO_DISPLAY_NAME = "audio_display_name"
        const val D3_CC_AT_MENU_CLICK = "ccat_menu_button_click"
        const val D3_CC_AT_MENU_OPEN = "ccat_menu_open"
        const val D3_CC_AT_MENU_CLOSE = "ccat_menu_close"
    }

    object ModalVideo {
        /**
         * The literal "section_time_spent" also appears in Overlay, Multicam, Timeline and
         * Commentary. Reports from all five sections therefore share one key, and changing it here
         * alone would split them.
         */
        const val D3_SECTION_TIME_SPENT = "section_time_spent"
        const val D3_MODALVIDEO_OPEN = "modalvideo_open"
        const val D3_MODALVIDEO_CLOSE = "modalvideo_close"
        const val D3_MODALVIDEO_CLOSE_CLICK = "modalvideo_close_click"
        const val D3_MODALVIDEO_VIDEO360_VR_BUTTON_CLICK = "modalvideo_video360_vr_button_click"
        /**
         * The string drops the "video360" segment that the constant name and the neighbouring
         * button-click value carry: "modalvideo_vr_button_close_click", not
         * "modalvideo_video360_vr_button_close_click". The Multicam counterparts keep "video360",
         * so the two objects do not follow one pattern.
         */
        const val D3_MODALVIDEO_VIDEO360_VR_BUTTON_CLOSE_CLICK = "modalvideo_vr_button_close_click"
        const val D3_MODALVIDEO_VIDEO360_VR_ENABLE = "modalvideo_vr_enable"
        const val D3_MODALVIDEO_VIDEO360_VR_DISABLE = "modalvideo_vr_disable"
        const val D3_MODALVIDEO_VIDEO360_VR_INTERACTION = "modalvideo_vr_interaction"
    }

    object Wizard {
        const val D3_WIZARD_AUTO_OPEN = "wizard_auto_open"
        const val D3_WIZARD_OPEN = "wizard_open"
        const val D3_WIZARD_CLOSE = "wizard_close"
    }

    object Menu {
        const val D3_MENU_OPEN = "menu_open"
        const val D3_MENU_CLICK = "menu_click"
        const val D3_MENU_ITEM_CLICK = "menu_item_click"
        const val D3_MENU_CLOSE = "menu_close"
        const val D3_MENU_CLOSE_CLICK = "menu_close_click"
    }

    object Alert {
        const val D3_ALERT_OPEN = "alert_open"
        const val D3_ALERT_CLOSE = "alert_close"
        const val D3_ALERT_CLICK = "alert_click"
        const val D3_ALERT_CLOSE_CLICK = "alert_close_click"
        const val D3_ALERT_TYPE = "alert_type"
        /**
         * "selected_video_id" is repeated in Multicam, so alert and multicam data use the same key
         * for the chosen video.
         */
        const val D3_SELECTED_VIDEO_ID = "selected_video_id"
    }

    /**
     * Pairs "ad_single_*" strings (start, stop, mute, pause, click, resume, fail, skip) with
     * unprefixed "ad_start", "ad_stop" and "ad_manual_stop". It also holds attribute keys for
     * duration, type, title and VAST.
     */
    object Advertising {
        const val D3_AD_SINGLE_START = "ad_single_start"
        const val D3_AD_SINGLE_STOP = "ad_single_stop"
        const val D3_AD_DURATION = "ad_duration"
        const val D3_AD_PLAY_CLICK = "ad_play_click"
        const val D3_AD_PAUSE_CLICK = "ad_pause_click"
        const val D3_AD_TYPE = "ad_type"
        const val D3_AD_TITLE = "ad_title"
        const val D3_AD_VAST = "ad_vast"
        const val D3_AD_START = "ad_start"
        const val D3_AD_STOP = "ad_stop"
        const val D3_AD_MANUAL_STOP = "ad_manual_stop"
        const val D3_AD_SINGLE_MUTE = "ad_single_mute"
        const val D3_AD_SINGLE_PAUSE = "ad_single_pause"
        const val D3_AD_SINGLE_CLICK = "ad_single_click"
        const val D3_AD_SINGLE_RESUME = "ad_single_resume"
        const val D3_AD_SINGLE_FAIL = "ad_single_fail"
        const val D3_AD_SINGLE_SKIP = "ad_single_skip"
    }

    object SettingsPanel {
        const val D3_SETTINGS_OPEN = "settings_open"
        const val D3_SETTINGS_CLOSE = "settings_close"
        const val D3_SETTINGS_WIZARD_CLICK = "settings_wizard_click"
        const val D3_SETTINGS_BUTTON_CLICK = "settings_button_click"
        const val D3_SETTINGS_HDR_ENABLE_CLICK = "settings_hdr_enable_click"
        const val D3_SETTINGS_HDR_DISABLE_CLICK = "settings_hdr_disable_click"
    }

    object Overlay {
        const val D3_OVERLAY_OPEN = "overlay_open"
        const val D3_OVERLAY_CLOSE = "overlay_close"
        /**
         * "overlay_id" is repeated in Commentary, so both features report overlay identity under
         * the same key.
         */
        const val D3_OVERLAY_ID = "overlay_id"
        const val D3_OVERLAY_MODE = "overlay_mode"
        const val D3_OVERLAY_TEMPLATE = "overlay_template"
        const val D3_SECTION_TIME_SPENT = "section_time_spent"
        const val D3_OVERLAY_TAB_CLICK = "overlay_tab_click"
        const val D3_OVERLAY_HTML_LINK = "overlay_html_link"
        const val D3_OVERLAY_HTML_NAVIGATION = "overlay_html_navigation"
        const val D3_OVERLAY_HTML_VIDEO_LOAD = "overlay_html_video_load"
        const val D3_OVERLAY_HTML_SEEK = "overlay_html_seek"
        const val D3_OVERLAY_HTML_CLOSE = "overlay_html_close"
    }

    object Markers {
        const val D3_MARKER_OPEN = "marker_open"
        const val D3_MARKER_TIME = "marker_time"
        const val D3_MARKER_TYPE = "marker_type"
        const val D3_MARKER_TOOLTIP_CLICK = "marker_tooltip_click"
        const val D3_MARKER_MULTICAM_CLICK = "marker_multicam_click"
    }

    object Ecommerce {
        const val D3_ECOMMERCE_ICON_CLICK = "ecommerce_icon_click"
        /**
         * The only camelCase value in an otherwise snake_case object. It matches the style of the
         * Base keys rather than its neighbours.
         */
        const val D3_ECOMMERCE_ITEM_EXTID = "extId"
        const val D3_ECOMMERCE_NOTIFICATION_OPEN = "ecommerce_notification_open"
        const val D3_ECOMMERCE_NOTIFICATION_CLICK = "ecommerce_notification_click"
        const val D3_ECOMMERCE_NOTIFICATION_CLOSE = "ecommerce_notification_close"
        const val D3_ECOMMERCE_NOTIFICATION_CLOSE_CLICK = "ecommerce_notification_close_click"
    }

    /**
     * The largest feature group. It holds open, close and navigation actions, field-view and
     * camera clicks, the 360/VR actions, and attribute keys for the selected video, selected
     * camera, multicam type and content type.
     */
    object Multicam {
        const val D3_MULTICAM_OPEN = "multicam_open"
        const val D3_MULTICAM_CLOSE = "multicam_close"
        const val D3_MULTICAM_CLOSE_CLICK = "multicam_close_click"
        const val D3_MULTICAM_DOTS_NAVIGATION = "multicam_dots_navigation"
        const val D3_MULTICAM_SWIPE_NAVIGATION = "multicam_swipe_navigation"
        const val D3_MULTICAM_TYPE = "multicam_type"
        const val D3_MULTICAM_LIST_CLICK = "multicam_list_click"
        const val D3_MULTICAM_TOOLTIP_CLICK = "multicam_tooltip_click"
        const val D3_MULTICAM_FIELD_CLICK = "multicam_field_click"
        const val D3_MULTICAM_FIELD_CAMERA_CLICK = "multicam_field_camera_click"
        const val D3_MULTICAM_FIELD_CLOSE = "multicam_field_close"
        const val D3_MULTICAM_FIELD_CLOSE_CLICK = "multicam_field_close_click"
        const val D3_MULTICAM_360_VR_BUTTON_CLICK = "multicam_video360_vr_button_click"
        const val D3_MULTICAM_360_VR_BUTTON_CLOSE_CLICK = "multicam_video360_vr_button_close_click"
        const val D3_MULTICAM_360_VR_ENABLE = "multicam_video360_vr_enable"
        const val D3_MULTICAM_360_VR_DISABLE = "multicam_video360_vr_disable"
        const val D3_MULTICAM_360_VR_INTERACTION = "multicam_video360_vr_interaction"
        /**
         * Same literal as Alert.D3_SELECTED_VIDEO_ID. D3_SELECTED_CAM_ID on the next line has no
         * counterpart elsewhere in this file.
         */
        const val D3_SELECTED_VIDEO_ID = "selected_video_id"
        const val D3_SELECTED_CAM_ID = "selected_cam_id"
        const val D3_SECTION_TIME_SPENT = "section_time_spent"
        const val D3_MULTICAM_CONTENT_TYPE = "multicam_content_type"
    }

    object Video360 {
        const val D3_VIDEO360_VR_BUTTON_CLICK = "video360_vr_button_click"
        const val D3_VIDEO360_VR_BUTTON_CLOSE_CLICK = "video360_vr_button_close_click"
        const val D3_VIDEO360_VR_ENABLE = "video360_vr_enable"
        const val D3_VIDEO360_VR_DISABLE = "video360_vr_disable"
        const val D3_VIDEO360_VR_INTERACTION = "video360_vr_interaction"
    }

    /**
     * Holds both the code and description attribute keys and three separate error event strings:
     * video metadata, SSAI and entitlement.
     */
    object DivaError {
        const val D3_ERROR_CODE = "error_code"
        const val D3_ERROR_DESCRIPTION = "error_description"
        const val D3_VIDEOMETADATA_ERROR = "videometadata_error"
        const val D3_SSAI_ERROR = "ssai_error"
        const val D3_ENTITLEMENT_ERROR = "entitlement_error"
    }

    object Chromecast {
        const val D3_CHROMECAST_CLICK = "chromecast_click"
        const val D3_CHROMECAST_OPEN = "chromecast_open"
        const val D3_CHROMECAST_CLOSE = "chromecast_close"
        const val D3_CHROMECAST_PLAY_CLICK = "chromecast_play_click"
        const val D3_CHROMECAST_PAUSE_CLICK = "chromecast_pause_click"
        const val D3_CHROMECAST_SEEKBAR_CLICK = "chromecast_seekbar_click"
        const val D3_CHROMECAST_BACKGROUND = "chromecast_background"
        const val D3_CHROMECAST_FOREGROUND = "chromecast_foreground"
    }

    object Controlbar {
        const val D3_CONTROLBAR_TYPE = "controlbar_type"
        const val D3_CONTROLBAR_OPEN = "controlbar_open"
        const val D3_CONTROLBAR_CLOSE = "controlbar_close"
        const val D3_CONTROLBAR_PLAY = "controlbar_play"
        const val D3_CONTROLBAR_PAUSE = "controlbar_pause"
        const val D3_CONTROLBAR_SEEK_CLICK = "controlbar_seek_click"
        const val D3_CONTROLBAR_SEEK_FORWARD = "controlbar_seek_forward"
        const val D3_CONTROLBAR_SEEK_BACK = "controlbar_seek_back"
        const val D3_CONTROLBAR_GO_LIVE = "controlbar_go_live"
        const val D3_CONTROLBAR_FULLSCREEN = "controlbar_fullscreen"
    }

    object Timeline {
        /**
         * From here the Timeline, EnhancedTimeline, Commentary, Highlights and VideoList objects
         * are internal, so their constants are visible only inside this module. The objects above
         * and below are public.
         */
        internal const val D3_ALTERNATE_TIMELINE_OPEN: String = "alternate_timeline_open"
        internal const val D3_ALTERNATE_TIMELINE_CLOSE: String = "alternate_timeline_close"
        internal const val D3_ALTERNATE_TIMELINE_SWIPE_NAVIGATION: String = "alternate_timeline_swipe_navigation"
        internal const val D3_ALTERNATE_TIMELINE_ITEM_CLICK: String = "alternate_timeline_item_click"
        internal const val D3_ALTERNATE_TIMELINE_MULTICAM_CLICK: String = "alternate_timeline_multicam_click"
        internal const val D3_ALTERNATE_TIMELINE_MULTICAM360_CLICK: String = "alternate_timeline_multicam360_click"
        /**
         * "playbyplay_type" also appears in EnhancedTimeline and Commentary. "playbyplay_time"
         * appears in those two but not here.
         */
        internal const val D3_PLAYBYPLAY_TYPE: String = "playbyplay_type"
        internal const val D3_SECTION_TIME_SPENT: String = "section_time_spent"
    }

    object Chapter {
        const val D3_CONTROLBAR_CHAPTER_LIST_CLICK = "controlbar_chapter_list_click"
        const val D3_CONTROLBAR_CHAPTER_LIST_OPEN = "controlbar_chapter_list_open"
        const val D3_CONTROLBAR_CHAPTER_LIST_CLOSE = "controlbar_chapter_list_close"
        const val D3_CONTROLBAR_CHAPTER_LIST_ITEM_CLICK = "controlbar_chapter_list_item_click"
        /**
         * Same literal as Controlbar.D3_CONTROLBAR_TYPE, so chapter-list reports and control-bar
         * reports share the type key.
         */
        const val D3_CONTROLBAR_TYPE = "controlbar_type"
        const val D3_CHAPTER_TITLE = "chapter_title"
        const val D3_CHAPTER_STARTTIME = "chapter_starttime"
        const val D3_CHAPTER_ENDTIME = "chapter_endtime"
    }

    object EnhancedTimeline {
        internal const val D3_ENHANCED_TIMELINE_LIST_OPEN: String = "enhanced_timeline_list_open"
        internal const val D3_ENHANCED_TIMELINE_LIST_CLOSE: String = "enhanced_timeline_list_close"
        internal const val D3_ENHANCED_TIMELINE_ARROW_NAVIGATION: String = "enhanced_timeline_arrow_navigation"
        internal const val D3_ENHANCED_TIMELINE_ITEM_CLICK: String = "enhanced_timeline_item_click"
        internal const val D3_ENHANCED_TIMELINE_LIST_CLOSE_CLICK: String = "enhanced_timeline_list_close_click"
        /**
         * Shares the "enhanced_timeline_" stem with ITEM_CLICK above but adds "list_", so the two
         * strings stay distinct in reports.
         */
        internal const val D3_ENHANCED_TIMELINE_LIST_ITEM_CLICK: String = "enhanced_timeline_list_item_click"
        internal const val D3_ENHANCED_TIMELINE_LIST_MULTICAM_CLICK: String = "enhanced_timeline_list_multicam_click"
        internal const val D3_ENHANCED_TIMELINE_LIST_MULTICAM360_CLICK: String = "enhanced_timeline_list_multicam360_click"
        internal const val D3_PLAYBYPLAY_TYPE: String = "playbyplay_type"
        internal const val D3_PLAYBYPLAY_TIME: String = "playbyplay_time"
    }

    object Commentary {
        internal const val D3_COMMENTARY_OPEN: String = "commentary_open"
        internal const val D3_COMMENTARY_CLOSE: String = "commentary_close"
        internal const val D3_COMMENTARY_CLICK: String = "commentary_click"
        internal const val D3_COMMENTARY_MULTICAM_CLICK: String = "commentary_multicam_click"
        internal const val D3_COMMENTARY_MULTICAM360_CLICK: String = "commentary_multicam360_click"
        internal const val D3_OVERLAY_ID: String = "overlay_id"
        internal const val D3_PLAYBYPLAY_TYPE: String = "playbyplay_type"
        internal const val D3_PLAYBYPLAY_TIME: String = "playbyplay_time"
        internal const val D3_SECTION_TIME_SPENT: String = "section_time_spent"
    }

    object Highlights {
        /**
         * The four action names here lack the D3_ prefix that the two attribute keys below carry.
         * Only the Kotlin names differ in style; all values are plain snake_case.
         */
        internal const val HIGHLIGHTS_RESUME_CLICK: String = "highlights_resume_click"
        internal const val HIGHLIGHTS_FULLMATCH_CLICK: String = "highlights_fullmatch_click"
        internal const val HIGHLIGHTS_NEXT_CLICK: String = "highlights_next_click"
        internal const val D3_HIGHLIGHTS_TYPE: String = "highlights_type"
        internal const val D3_HIGHLIGHTS_MODE: String = "highlights_mode"
        internal const val HIGHLIGHTS_NOTIFICATION_OPEN: String = "highlights_notification_open"
        internal const val HIGHLIGHTS_NOTIFICATION_CLOSE: String = "highlights_notification_close"
        internal const val HIGHLIGHTS_NOTIFICATION_CLOSE_CLICK: String = "highlights_notification_close_click"
        internal const val HIGHLIGHTS_NOTIFICATION_CLICK: String = "highlights_notification_click"
    }

    object VideoList {
        /**
         * The values use "videolist_listmode_" while the names say MODE_OPEN and EXIT.
         * ITEM_VIDEO_ID maps to "videolist_item_video_id".
         */
        internal const val VIDEOLIST_MODE_OPEN: String = "videolist_listmode_open"
        internal const val VIDEOLIST_EXIT: String = "videolist_listmode_exit"
        internal const val ITEM_VIDEO_ID: String = "videolist_item_video_id"
        /**
         * VIDEOLIST_ITEM_CLICK and D3_VIDEOLIST_ITEM_CLICK both hold "videolist_item_click", so
         * reports sent through either name are identical and cannot be told apart downstream.
         */
        internal const val VIDEOLIST_ITEM_CLICK: String = "videolist_item_click"
        internal const val D3_VIDEOLIST_TYPE: String = "videolist_type"
        internal const val D3_VIDEOLIST_ITEM_CLICK: String = "videolist_item_click"
        internal const val VIDEOLIST_ITEM_FOCUS: String = "videolist_item_focus"
    }

    class Social

    object HeaderLogo {
        /**
         * The explicit public modifier matches Kotlin's default visibility. These two constants
         * behave the same as the unmarked ones elsewhere in the file.
         */
        public const val D3_BRANDING_CLICK_DEEPLINK: String = "branding_click_deeplink"
        public const val D3_BRANDING_CLICK_NO_DEEPLINK: String = "branding_click_no_deeplink"
    }

    object EndOfPlay {
        /**
         * Every value here starts with "endofplay_", without underscores between the words, even
         * though the names use END_OF_PLAY.
         */
        const val END_OF_PLAY_OPEN: String = "endofplay_open"
        const val END_OF_PLAY_CLOSE: String = "endofplay_close"
        const val END_OF_PLAY_REPLAY_CLICK: String = "endofplay_replay_click"
        const val END_OF_PLAY_VIDEO_LIST_ITEM_CLICK: String = "endofplay_videolist_item_click"
        const val END_OF_PLAY_VIDEO_LIST_ITEM_FOCUS: String = "endofplay_videolist_item_focus"
        const val END_OF_PLAY_HIGHLIGHTS_ITEM_CLICK: String = "endofplay_highlights_item_click"
        /**
         * The name drops PLAY (END_OF_MENU_ITEM_CLICK), but the value still starts with
         * "endofplay_", like the rest of the group.
         */
        const val END_OF_MENU_ITEM_CLICK: String = "endofplay_menu_item_click"
        const val END_OF_PLAY_AUTO_VIDEOPLAY: String = "endofplay_auto_videoplay"
        const val END_OF_PLAY_HIGHLIGHTS_MODE: String = "endofplay_highlights_mode"
        const val END_OF_PLAY_RECOMMENDATION_OTHER_CLICK: String = "endofplay_recommendation_other_click"
    }

    object MenuPanelPlugin {
        /**
         * Holds one action string and one attribute key, "analytic_tag".
         */
        const val BUTTON_CLICK = "menu_panel_plugin_button_click"
        const val ANALYTIC_TAG = "analytic_tag"
    }

    object WatchTogether {
        /**
         * The only constant in this object; its value reads as a state ("active") rather than an
         * open, close or click action.
         */
        const val ACTIVE = "watch_together_active"
    }

    object NativePip {
        /**
         * Two strings for entering and leaving picture-in-picture.
         */
        const val PIP_OPEN: String = "pip_open"
        const val PIP_CLOSE: String = "pip_close"
    }

    object Base {
        /**
         * Unlike the feature groups, these keys are camelCase ("videoId", "trimIn", "timeCodeIn").
         * Switching them to snake_case to match the other values would change every key they
         * produce.
         */
        public const val D3_ANALYTICS_VIDEO_VIDEOID_PARAMETER_KEY: String = "videoId"
        public const val D3_ANALYTICS_VIDEO_TAGS_PARAMETER_KEY: String = "tags"
        public const val D3_ANALYTICS_VIDEO_TRIM_IN_PARAMETER_KEY: String = "trimIn"
        public const val D3_ANALYTICS_VIDEO_TRIM_OUT_PARAMETER_KEY: String = "trimOut"
        /**
         * The name marks this as a prefix rather than a complete parameter key. The constant holds
         * only the stem "customAttributes".
         */
        public const val D3_ANALYTICS_VIDEO_CUSTOM_ATTRIBUTES_PREFIX_KEY: String =
            "customAttributes"
        public const val D3_ANALYTICS_VIDEO_ALTERNATE_ID_PARAMETER_KEY: String = "alternateId"
        /**
         * The key's name reads as a yes/no flag. The value type that goes with it is not fixed by
         * a string constant.
         */
        public const val D3_ANALYTICS_VIDEO_IS_MULTISTREAM_PARAMETER_KEY: String =
            "isMultistream"
        public const val D3_ANALYTICS_VIDEO_TIMECODEIN_PARAMETER_KEY: String = "timeCodeIn"
        /**
         * The key is "videoSourceOffset", a separate entry from "timeCodeIn" above.
         */
        public const val D3_ANALYTICS_VIDEO_VIDEO_SOURCE_OFFSET_PARAMETER_KEY: String =
            "videoSourceOffset"
    }
}
