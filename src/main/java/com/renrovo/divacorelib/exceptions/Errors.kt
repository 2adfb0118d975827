/*
 * Builds ErrorData values. The instance methods put the network text into numbered messages, while
 * the companion functions return fixed sets of keys marked for translation.
 */
package com.renrovo.divacorelib.exceptions

import com.renrovo.divacorelib.utils.Commons

class Errors(var network: String) {

    /**
     * If Commons reports the text as null or empty, a fixed English default is used.
     */
    init {
        if (Commons.Strings.isNullOrEmpty(network)) {
            network = "Network Error"
        }
    }

    /**
     * For example, network "Timeout" gives the message "Timeout (01)" with the title "Error".
     */
    fun vocabularyError01(): ErrorData =
        ErrorData("Error", "$network (01)", "Ok", false)

    fun vocabularyError02(): ErrorData =
        ErrorData("Error", "$network (02)", "Ok", false)

    companion object {
        // These fields are keys rather than display text, so needsTranslation is true.
        fun drmError(): ErrorData = ErrorData("diva_error_title", "diva_drm_error", "diva_error_button_ok", true)
        fun videoError(): ErrorData = ErrorData("diva_error_title", "diva_video_error", "diva_error_button_ok", true)
        fun videoMetadataError(): ErrorData = ErrorData("diva_error_title", "diva_videometadata_error", "diva_error_button_ok", true)
        fun multicamError(): ErrorData = ErrorData("diva_error_title", "diva_no_multicam", "diva_error_button_ok", true)
        fun highlightsError(): ErrorData = ErrorData("diva_error_title", "diva_no_highlights_error", "diva_error_button_ok", true)
    }
}
