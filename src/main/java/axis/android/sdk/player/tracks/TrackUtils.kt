/*
 * Maps a language code to the name of that language written in itself, falling back to the code
 * when no Locale can be built, and holds the renderer indices used when overriding audio and text
 * tracks.
 */
package axis.android.sdk.player.tracks

import axis.android.sdk.common.util.StringUtils

import java.util.Locale

class TrackUtils {

    companion object {

        /**
         * Renderer positions passed to DefaultTrackSelector for text and audio overrides.
         */
        const val TEXT_RENDERER_TRACK_INDEX = 2
        const val AUDIO_RENDERER_TRACK_INDEX = 1
        const val DASH = "-"
        const val UNDERSCORE = "_"

        @JvmStatic
        fun getLanguageByLanguageCode(languageCode: String, capitalize: Boolean = false): String {
            val locale = constructLocale(languageCode)
            return if (locale != null) {
                if (capitalize)
                    locale.getDisplayLanguage(locale).capitalize()
                else
                    locale.getDisplayLanguage(locale)
            } else {
                languageCode
            }
        }

        /**
         * Underscore is checked before dash. en_US gives Locale(en, US), while en_ splits to [en,
         * ""], drops the trailing empty part, is left with one part and returns null. Two-letter
         * codes also get their upper-cased code as country, and longer codes such as deu become a
         * language-only Locale.
         */
        private fun constructLocale(fixedCode: String): Locale? = when {
            StringUtils.isNullOrEmpty(fixedCode) -> null
            fixedCode.contains(UNDERSCORE) -> {
                val fixedCodeParts = fixedCode.split(UNDERSCORE.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (fixedCodeParts.size > 1) {
                    Locale(fixedCodeParts[0], fixedCodeParts[1])
                } else {
                    null
                }
            }
            fixedCode.contains(DASH) -> {
                val fixedCodeParts = fixedCode.split(DASH.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (fixedCodeParts.size > 1) {
                    Locale(fixedCodeParts[0], fixedCodeParts[1])
                } else {
                    null
                }
            }
            fixedCode.length == 2 -> Locale(fixedCode, fixedCode.toUpperCase())
            else -> Locale(fixedCode)
        }
    }
}
