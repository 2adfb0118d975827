/*
 * Holds fixed JSON fixtures for adapter settings, a message dictionary, player video metadata and
 * feed-publisher video metadata, and turns each into a typed model with Gson. Every getter reads
 * its raw string constant and parses it with a new Gson instance, so each call returns a freshly
 * built object and a caller that mutates the result cannot affect later callers. The getters do
 * not depend on each other or on call order, except that getVideoMetaDataClean parses through
 * getVideoMetaData and getVideoSourceClean builds on getVideoMetaDataClean. Parse failures of the
 * syntax kind are printed and rethrown, so a broken fixture fails the calling test at once.
 */
package com.renrovo.test

import com.renrovo.divaboadapter.feedpublisher.model.FeedPublisherVideoMetadata
import com.renrovo.divaboadapter.settings.model.AdapterSettings
import com.renrovo.divacorelib.metadataextensions.toVideoMetadataClean
import com.renrovo.divacorelib.models.Dictionary
import com.renrovo.divacorelib.models.VideoMetadata
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.models.VideoSourceClean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Keeps the IDE from flagging members that have no caller in this module; it changes nothing at
 * runtime.
 */
@Suppress("unused")
object TestData {

    /**
     * Raw JSON for AdapterSettings, parsed only by getAdapterSetting. Braced tokens such as the
     * culture and media-tracking values stay literal text, because Kotlin raw strings only
     * interpolate on a dollar sign; adding a dollar sign to any value would turn it into a
     * template expression. The numeric intervals, such as the 20000 polling value and the 180000
     * heartbeat value, reach the model as plain numbers, and their units are set by whatever code
     * reads AdapterSettings. The videoPlatformsPriority map holds one ordered source list per key,
     * here a default entry and a cast entry.
     */
    private val ADAPTER_SETTING = """{
  "settings": {
    "colours": {
      "base2": "#0071F9",
      "settingBtnBg": "#0071F9",
      "overlayHighlightFg": "#0071F9"
    },
    "general": {
      "culture": "{d.Culture}",
      "audioSelectionMethod": "lang",
      "closedCaptionSelectionMethod": "lang",
      "backgroundImage": "",
      "isCommentaryBadgeVisible": true,
      "isCommentaryFilteredByChapter": false,
      "isMiddleTimelineEventsLineEnabled": false,
      "isMultiViewModeSwitchEnabled": false,
      "isTimelineEventsVisibleWithCommentaryOpen": true,
      "isVideoThumbnailPreviewEnabled": false,
      "isEndOfPlayEnabled": false,
      "jumpLargeGaps": false,
      "liveBackOff": 1000,
      "pipMode": true,
      "relevantCommentaryStartsVisible": false,
      "resolveManifestUrl": false,
      "smallGapLimit": 5,
      "trackVideoDataManifest": false,
      "videoAnalyticsEventFrequency": 30000
    },
    "mediaTracking": {
      "type": "conviva",
      "setting4": "AKAMAI",
      "setting5": "conviva-customer-key-placeholder",
      "setting6": "{p.platform} - {p.device}",
      "setting7": "{Settings.cs5}",
      "setting8": "{n:v.title}",
      "setting9": "{n:Settings.cs9};v_video_provider={v.CustomAttributes.v_video_provider,azure}"
    },
    "videoCast": {
      "castBackground": "TODO",
      "chromecastAppID": "CHROMECAST_APP_ID",
      "isAirplayEnabled": true
    }
  },
  "translations": {
    "vocabularySource": "https://vocabulary-test.example/dictionaries/{fe.cultureCode}.json"
  },
  "videoData": {
    "videoDataPath": "https://videodata-storage.example/video/videodata/v2/{v.id}",
    "videoDataPollingInterval": 20000,
    "videoPlatformsPriority": {
        "default": [
            {
                "type": "DASH",
                "sourceName": "Mobile-DASH",
                "drmType": "widevine"
            }
        ],
        "chromecast": [
            {
                "type": "DASH",
                "sourceName": "Chromecast-DASH",
                "drmType": "widevine"
            }
        ]
    }
  },
  "entitlementCheck": {
    "entitlementUrl": "https://entitlement-test.example/entitlement/api/video/azure/player/open",
    "heartbeatUrl": "https://heartbeat-test.example/video-session/api/video/player/heartbeat",
    "heartbeatPollingInterval": 180000,
    "fairPlayCertificateUrl": "https://lic.staging.drmtoday.com/license-server-fairplay/cert/example_merchant"
  },
  "mediaAnalytics":{
     "conviva":{
        "enabled":false,
        "customerKey":"conviva-customer-key",
        "playerName":"Diva",
        "cdnName":"Akamai",
        "touchstoneUrl":"https://touchstone.conviva.com/example/"
     },
     "youbora":{
        "enabled":true,
        "playerName":"Diva",
        "cdnName":"Akamai",
        "username":"youbora-username",
        "accountCode":"youbora-account-code"
     }
  }
}"""

    /**
     * Raw JSON for Dictionary, parsed only by getDictionary, with all strings under one messages
     * object. Keys such as the ones containing a hash and a space are valid JSON keys and must be
     * looked up exactly as written. Braced tokens like n, remTime and sec are left for the caller
     * to substitute. If messages maps to a Map field, Gson throws JsonSyntaxException on a
     * repeated key, which getDictionary prints and rethrows, so every key here must stay unique.
     */
    private const val DICTIONARY = """{
  "messages": {
    "diva_go_live": "Go Live",
    "diva_video_error": "This video is not working or not available in your region.",
    "diva_error_button_ok": "OK",
    "diva_menu_full_stats_button": "All Stats",
    "diva_playbutton": "Play",
    "diva_pausebutton": "Pause",
    "diva_seekforward_button": "+{n}",
    "diva_seekback_button": "-{n}",
    "diva_alternate_timeline": "Alternate Timeline",
    "diva_alternate_timeline_show_all": "See all events",
    "diva_spoil": "SHOW EVENTS",
    "diva_fullscreen": "Full Screen",
    "diva_exitfullscreen": "Exit Full Screen",
    "diva_alert": "Alerts",
    "diva_multicam": "MULTICAM",
    "diva_360clips": "360 CLIPS",
    "diva_360multicam": "360 MULTICAM",
    "diva_no_multicam": "Videos will appear as soon as they are published, please retry in a short while",
    "diva_back_button": "Back",
    "diva_chapters_open": "Chapters",
    "diva_chapters_close": "Close Chapters",
    "diva_theater_mode": "Theater Mode",
    "diva_exit_theater_mode": "Exit Theater Mode",
    "diva_mute": "Mute",
    "diva_unmute": "Unmute",
    "diva_show_multiview": "Show in sideBySide",
    "diva_swap_videos": "Swap videos",
    "diva_expand_this_video": "Expand video",
    "diva_close_this_video": "Close video",
    "diva_chromecast": "Chromecast",
    "diva_close_stats_button": "",
    "diva_audio_is_muted": "Audio is muted",
    "diva_vr_start_video_loading": "VR loading ...",
    "diva_button_close": "Close",
    "diva_gck_connect_to_device": "Cast to",
    "diva_gck_stop_casting": "Stop casting",
    "diva_gck_cancel": "Cancel",
    "diva_videometadata_error": "The video metadata are corrupted. Please try another video",
    "diva_overlay_load_failure": "Could not load overlay",
    "diva_drm_error": "Content protection error",
    "diva_ssai_request_error": "This video is not working right now. Please disable any AdBlocker and then try again. In case this error persist please contact the Customer Care at help@support.example",
    "diva_no_highlights_error": "No key moments available at the moment. Please try later",
    "diva_settings": "Settings Panel",
    "diva_settings_button": "Settings",
    "diva_error_title": "Error",
    "diva_audio": "Audio Tracks",
    "diva_cc_panel_title": "Subtitles",
    "diva_closed_caption": "Closed Caption",
    "diva_cc_disabled": "Disabled",
    "diva_cc_d3608": "Enable CC",
    "diva_cc_english": "English",
    "diva_cc_french": "FRENCH",
    "diva_cc_spanish": "Spanish",
    "diva_cc_#1 Fre": "French",
    "diva_cc_#2 Eng": "English",
    "default_audio_selected": "Default Audio",
    "diva_settings_hdr_enable": "Enable HDR",
    "diva_adResumeTime": "Your video will resume in {remTime} s",
    "diva_adResumeAt": "Your video will resume after the following advertisements {cVideo}/{totVideo}",
    "diva_ad_loading_text": "Ad loading",
    "diva_adblock": "You need to disable AdBlock to view the content",
    "diva_adClickToEnableAudio": "Enable ad audio",
    "diva_select_chapter": "Chapter List",
    "diva_alert_replay": "Replay",
    "diva_alert_back": "Back to",
    "diva_highlightsmode_loading": "Highlights cards processing...",
    "diva_highlightsmode_howto": "How do you want to watch this match?",
    "diva_highlightsmode_short": "Short",
    "diva_highlightsmode_medium": "Medium",
    "diva_highlightsmode_long": "Long",
    "diva_highlightsmode_live": "Live",
    "diva_highlightsmode_full": "Full Match",
    "diva_highlightsmode_resume": "Resume Highlights",
    "diva_highlightsmode_next": "Next",
    "diva_highlightsmode_highlights": "Highlights",
    "diva_highlightsmode_youarein": "You are in highlights mode",
    "diva_highlightsmode_notification_title": "Don't miss {n} key moments",
    "diva_highlightsmode_notification_subtitle": "Would you like to watch them?",
    "diva_highlightsmode_notification_watch": "Watch",
    "diva_highlightsmode_highlights_title": "Highlights duration:",
    "diva_hours": "h",
    "diva_minutes": "m",
    "diva_seconds": "s",
    "diva_playbyplay": "Commentary",
    "diva_noplaybyplay": "First message will be displayed shortly after the start of the session",
    "diva_recommendation_watch_again": "Watch again",
    "diva_recommendation_watch_next_video": "Watch the next video",
    "diva_recommendation_next_videos": "Next videos",
    "diva_recommendation_video_autoload": "Next video will start in {sec} sec",
    "shop": "Shop",
    "diva_ecommerce_rotate_device": "Rotate your screen to view the shop",
    "diva_settings_close": "",
    "diva_cc_enabled": "Enabled",
    "diva_settings_pip_enable": "Enable Picture-In-Picture",
    "diva_enterpip": "Enter pip mode",
    "diva_exitpip": "Exit pip mode",
    "diva_novideoavailable": "",
    "diva_airplay_error": "Error trying to cast to AirPlay",
    "diva_airplay_forbiden_error": "AirPlay cast disabled in Diva settings",
    "diva_live": "Live Now",
    "diva_settings_title": "Settings",
    "diva_settings_hdr_label": "HDR",
    "diva_settings_hdr_description": "Disable HDR if you are experiencing problems seeing the colours in the video",
    "diva_at_button_tooltip": "Audio",
    "diva_at_settings_title": "Audio tracks",
    "diva_cc_button_tooltip": "Subtitles",
    "diva_cc_settings_title": "Subtitles",
    "diva_cc_eng": "english (lang)",
    "diva_cc_en": "english (lang)"
  }
}"""

    /**
     * Raw JSON for VideoMetadata, parsed only by getVideoMetaData. The programDateTime value is an
     * ISO-8601 string here, while the feed-publisher fixture below uses an epoch number, so each
     * model must declare a matching field type. The trim window runs from trimIn 4680858 to
     * trimOut 11641166, a span of 6960308 in the same units. The sources array has exactly one
     * entry, and getVideoSourceClean depends on that entry surviving the conversion to the clean
     * model.
     */
    private const val VIDEO_METADATA = """{
  "title": "France Vs Croatia",
  "image": "https://images-vod.example/1AD7F2771FD234212902111890CA17EC/1AD7F2771FD234212902111890CA17EC.jpg",
  "eventId": "108606",
  "programDateTime": "2018-07-15T13:40:15.681Z",
  "trimIn": 4680858,
  "trimOut": 11641166,
  "sources": [
    {
      "uri": "https://vod-media.example/6e8b64ef-feb3-4ea9-9c63-32ef7b45e1dd/6e8b64ef-feb3-4ea9-9c63-32ef7b45.ism/manifest(format=m3u8-aapl,filter=hls)",
      "format": "HLS",
      "drm": {
        "type": "widevine"
      }
    }
  ],
  "audioTracks": [
    {
      "label": "English",
      "id": "English1",
      "selector": "English"
    }
  ],
  "defaultAudioTrackId": "English1",
  "videoLists": [
    {
      "menu": "Other matches",
      "message": "Watch other live mathes",
      "highlightColor": "0xE65100",
      "highlightColorLight": "0xff0000",
      "id": "videolist",
      "feedUrl": "https://feeds.example/rss/videolistSwitchDemo.xml"
    }
  ],
  "recommendation": {
    "autoLoadTime": 0
  },
  "behaviour": {
    "spoilerMode": "highlights"
  },
  "videoId": "c6455bff-945f-42b2-af99-81dcd5aeba29"
}"""

    /**
     * Raw JSON for FeedPublisherVideoMetadata, parsed only by getFeedPublisherVideoMetadata. Many
     * fields are explicit JSON nulls, which Gson stores as null, so the model's fields must accept
     * null. programDateTime is an epoch number, and trimIn and trimOut are both 0. There are
     * eleven sources across the DASH, HLS and IIS formats. Several of them leave out the origin
     * key or the per-DRM provider key, so parsing also covers absent keys, whose fields Gson
     * leaves unset.
     */
    private const val FEED_PUBLISHER_VIDEO_METADATA = """{
  "videoId": "8444ed3b-2a93-4fda-b5b1-7c5745b77e96",
  "title": "Test A-A-A 3 CH01",
  "description": null,
  "image": null,
  "camId": null,
  "event": {
    "code": null,
    "id": null
  },
  "programDateTime": 1679933430040,
  "trimIn": 0,
  "trimOut": 0,
  "expectedDuration": 103680,
  "assetState": "vod",
  "preroll": null,
  "postroll": null,
  "alternateId": null,
  "isMultistream": false,
  "kind": null,
  "is360": false,
  "mode360": "NONE",
  "isPrivate": true,
  "thirdPartyContentProvider": null,
  "originSource": null,
  "audioTracks": [
      {
        "id": "en",
        "displayName": "English"
      },
      {
        "id": "ar",
        "displayName": "Arabic"
      }
  ],
  "categories": {
    "category1": null,
    "category2": null,
    "category3": null,
    "category4": null,
    "category5": null,
    "category6": null,
    "category7": null,
    "category8": null,
    "category9": null,
    "category10": null
  },
  "customAttributes": {
    "videoProvider": "Azure",
    "videoAudience": "MENA",
    "videoType": "Event",
    "channelId": "10304",
    "audioLanguages": "ar-QA",
    "epgId": "CH01-toBeReplaced",
    "videoHasData": "false",
    "WORKFLOW": "LIVE",
    "EstimatedDurationMs": "1800000",
    "ScheduledAt": "2023-03-27T17:30:00.0000000+00:00"
  },
  "tags": {},
  "translations": {},
  "capabilities": {
    "score": true,
    "commentary": true,
    "timeline": true,
    "multicam": true,
    "multicam360": true,
    "dataPanels": true,
    "cc": true,
    "xRay": true
  },
  "livelike": {
    "programId": null
  },
  "sources": [
    {
      "uri": "https://dvr-d-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=mpd-time-csf,filter=desktop-fullres,encryption=cenc)",
      "format": "DASH",
      "name": "Desktop-DASH",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-d-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=mpd-time-csf,filter=mobile-app-fullres,encryption=cenc)",
      "format": "DASH",
      "name": "Mobile-DASH",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-d-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=mpd-time-csf,filter=connected-tv-fullres,encryption=cenc)",
      "format": "DASH",
      "name": "Connected-TV-DASH",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-d-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=mpd-time-csf,filter=chromecast-fullres,encryption=cenc)",
      "format": "DASH",
      "name": "Chromecast-DASH",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null,
          "provider": "azure"
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null,
          "provider": "azure"
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-d-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=mpd-time-csf,filter=roku-fullres,encryption=cenc)",
      "format": "DASH",
      "name": "Roku-DASH",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-i-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=m3u8-aapl,filter=desktop-fullres,encryption=cbcs-aapl)",
      "format": "HLS",
      "name": "Desktop-V4",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "e7537dc0-1a3f-4f74-ad29-95a237f898fb",
          "licenseUrl": null
        },
        "playready": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "widevine": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-i-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=m3u8-aapl,filter=mobile-app-fullres,encryption=cbcs-aapl)",
      "format": "HLS",
      "name": "Mobile-V4",
      "origin": "azure",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "e7537dc0-1a3f-4f74-ad29-95a237f898fb",
          "licenseUrl": null
        },
        "playready": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "widevine": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-i-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=m3u8-aapl,filter=connected-tv-fullres,encryption=cbcs-aapl)",
      "format": "HLS",
      "name": "Connected-TV-V4",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "e7537dc0-1a3f-4f74-ad29-95a237f898fb",
          "licenseUrl": null
        },
        "playready": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "widevine": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-i-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(format=m3u8-aapl,filter=chromecast-fullres,encryption=cbcs-aapl)",
      "format": "HLS",
      "name": "Chromecast-V4",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "e7537dc0-1a3f-4f74-ad29-95a237f898fb",
          "licenseUrl": null
        },
        "playready": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "widevine": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-s-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(filter=playstation-960p,encryption=cenc)",
      "format": "IIS",
      "name": "Playstation-MSS",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null
        },
        "widevine": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    },
    {
      "uri": "https://dvr-s-main-dev.example/dvr/8444ed3b-2a93-4fda-b5b1-7c5745b77e96/8444ed3b-2a93-4fda-b5b1-7c5745b77e96.ism/manifest(filter=xbox-fullres,encryption=cenc)",
      "format": "IIS",
      "name": "XBOX-MSS",
      "drm": {
        "aes": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "fairplay": {
          "enabled": false,
          "authType": null,
          "contentKeyData": null,
          "licenseUrl": null
        },
        "playready": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null
        },
        "widevine": {
          "enabled": true,
          "authType": "Token",
          "contentKeyData": "ae6bfa3a-4eec-4206-8eba-7eddcd5f1384",
          "licenseUrl": null
        }
      },
      "daiType": "none",
      "hdrType": "none",
      "dvrType": "full",
      "offset": 0
    }
  ]
}"""

    /**
     * Parses ADAPTER_SETTING into AdapterSettings. Gson ignores JSON keys that have no matching
     * field and leaves unset any field the JSON omits, so a renamed model property silently stays
     * empty instead of failing.
     */
    fun getAdapterSetting() : AdapterSettings {
        val jsonString = ADAPTER_SETTING
        try {
            // TypeToken.get on a plain class gives back that class as the Type, so this is
            // equivalent to passing AdapterSettings::class.java directly. Gson's generic fromJson
            // infers the return type from the function's declared result.
            return Gson().fromJson(jsonString, TypeToken.get(AdapterSettings::class.java).type)
        } catch (jsException: JsonSyntaxException) {
            // Only JsonSyntaxException is caught. Other Gson failures, such as JsonIOException,
            // propagate without being printed.
            println(jsException)
            // The exception is rethrown unchanged, so callers see the original Gson error and no
            // fallback object is ever returned.
            throw jsException
        }
    }

    /**
     * Parses DICTIONARY into Dictionary with the same parse, print and rethrow steps as
     * getAdapterSetting. A new object comes back on each call.
     */
    fun getDictionary() : Dictionary {
        val jsonString = DICTIONARY
        try {
            // The target type comes from Dictionary::class.java, and the result type is inferred
            // from the function's return type.
            return Gson().fromJson(jsonString, TypeToken.get(Dictionary::class.java).type)
        } catch (jsException: JsonSyntaxException) {
            println(jsException)
            throw jsException
        }
    }

    /**
     * Parses VIDEO_METADATA into the raw VideoMetadata model. getVideoMetaDataClean and
     * getVideoSourceClean both start from this result, so a syntax error here also surfaces
     * through them.
     */
    fun getVideoMetaData() : VideoMetadata {
        val jsonString = VIDEO_METADATA
        try {
            // Keys in the fixture that have no matching field on VideoMetadata are dropped during
            // this parse.
            return Gson().fromJson(jsonString, TypeToken.get(VideoMetadata::class.java).type)
        } catch (jsException: JsonSyntaxException) {
            println(jsException)
            throw jsException
        }
    }

    /**
     * Builds the clean model by parsing VIDEO_METADATA again and applying the toVideoMetadataClean
     * extension. Each call reparses, so the returned object shares no state with an earlier
     * result.
     */
    fun getVideoMetaDataClean() : VideoMetadataClean {
        // The JsonSyntaxException handling comes from getVideoMetaData. Any failure raised inside
        // toVideoMetadataClean passes straight through uncaught.
        return getVideoMetaData().toVideoMetadataClean()
    }

    /**
     * Returns the first source of the clean metadata. The fixture holds one source, so the result
     * is that converted entry provided the conversion keeps it.
     */
    fun getVideoSourceClean() : VideoSourceClean {
        // first() throws NoSuchElementException when the sources list is empty, for example if the
        // conversion filters out the only fixture source. No null is returned in that case.
        return getVideoMetaDataClean().sources.first()
    }

    /**
     * Parses FEED_PUBLISHER_VIDEO_METADATA into FeedPublisherVideoMetadata with the same parse,
     * print and rethrow steps as the other getters.
     */
    fun getFeedPublisherVideoMetadata() : FeedPublisherVideoMetadata {
        val jsonString = FEED_PUBLISHER_VIDEO_METADATA
        try {
            // Explicit nulls in the fixture, such as description and image, are assigned as null
            // during this parse. Gson does not run Kotlin default values or null checks for these
            // fields.
            return Gson().fromJson(jsonString, TypeToken.get(FeedPublisherVideoMetadata::class.java).type)
        } catch (jsException: JsonSyntaxException) {
            println(jsException)
            throw jsException
        }
    }

    /**
     * Generic parser for any JSON text supplied by the caller. It is inline so that T stays
     * reified and T::class.java is usable. Being public and inline, its body is copied into each
     * call site, so it may only use public members.
     */
    inline fun <reified T> fromJson(json: String): T {
        try {
            // T::class.java drops type arguments. For a generic T such as a list of a model type,
            // Gson sees only the raw class and builds its default map and list objects for the
            // elements. Pass a non-generic model class when typed elements are needed.
            return Gson().fromJson(json, TypeToken.get(T::class.java).type)
        } catch (jsException: JsonSyntaxException) {
            // As in the other getters, only syntax errors are printed before being rethrown, and
            // an empty or malformed input never yields a partial object here.
            println(jsException)
            throw jsException
        }
    }
}
