/*
 * Describes a caption track by id and language and builds such tracks from player formats or JSON.
 * fromExoFormats prefers VTT or TTML formats, passing each through trackSelection under the chosen
 * selection method, and falls back to one fixed CEA-608 track only when no such format exists.
 * displayName maps a track to a dictionary key for its label.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.diva.exoplayer2.Format
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.DictionaryClean

import java.util.Locale

import org.json.JSONObject

data class TextTrack(val id: String, val language: String) {
    companion object {
        /**
         * Empty id and language mark captions as off; data class equality makes any
         * TextTrack("","") equal to this.
         */
        val disabled = TextTrack("","")
        val cc608Track = TextTrack("d3608", "d3608");

        fun displayName(track: TextTrack, dictionary: DictionaryClean): String {
            if(track == disabled) {
                return dictionary.getTranslation("diva_cc_disabled")
            }
            // For example, id "en" is looked up as "diva_cc_en".
            return dictionary.getTranslation("diva_cc_${track.id}")

        }

        /**
         * Returns null when id or language is missing or empty, since optString yields "" for an
         * absent key.
         */
        fun fromJSON(json: JSONObject): TextTrack? {
            val id = json.optString("id")
            if (id.isEmpty()) {
                return null
            }

            val language  = json.optString("language")
            if (language.isEmpty()) {
                return null
            }

            return TextTrack(id, language)
        }

        fun fromExoFormats(formats: List<Format>, selectionMethod: ClosedCaptionSelectionMethod): List<TextTrack> {
            val SUPPORTED_CODECS = arrayOf("vtt", "ttml")

            val supportedTracks = mutableListOf<Format>()
            for(format in formats) {
                for (codec in SUPPORTED_CODECS) {
                    // Substring match on the lowercased MIME type, so "text/vtt" matches "vtt";
                    // the break keeps a format from being added twice.
                    if (format.sampleMimeType?.lowercase(Locale.getDefault())?.contains(codec) == true) {
                        supportedTracks.add(format)
                        break
                    }
                }
            }
            if(supportedTracks.isNotEmpty()) {
                // Formats lacking the field the method needs are dropped, so this can return an
                // empty list without reaching the CEA-608 fallback.
                return supportedTracks.mapNotNull { trackSelection(it, selectionMethod) }
            }

            val hasCEA608 = formats.firstOrNull { it.sampleMimeType?.lowercase(Locale.getDefault()) == "application/cea-608" } != null
            if (hasCEA608) {
                return listOf(cc608Track)
            }
            return emptyList()
        }

        fun trackSelection(format: Format, method: ClosedCaptionSelectionMethod ) : TextTrack?
        {
            if(method == ClosedCaptionSelectionMethod.lang){
                if(format.language.isNullOrEmpty()) return null
            }
            if (method == ClosedCaptionSelectionMethod.title) {
                if(format.label.isNullOrEmpty()) return null
            }
            // Under lang the id is the language; any other method uses the label, which becomes ""
            // when null.
            return TextTrack(
                    id = (if(method == ClosedCaptionSelectionMethod.lang) format.language  else format.label) ?: "",
                    language = format.language ?: "")
        }
    }
}
