/*
 * Models a caption track as an id and a language, built from JSON or from player formats.
 * fromExoFormats maps the vtt and ttml formats through trackSelection. Only when none exist does
 * it fall back to the single cc608Track, and then only if a cea-608 format is present. displayName
 * turns a track into a translated label.
 */
package com.renrovo.divacorelib.player

import com.renrovo.diva.exoplayer2.Format
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.DictionaryClean
import org.json.JSONObject
import java.util.Locale

data class DivaTextTrack (val id: String, val language: String) {

    companion object {

        val cc608Track = DivaTextTrack("d3608", "d3608")
        val disabled = DivaTextTrack("", "")

        fun displayName( track: DivaTextTrack, dictionary: DictionaryClean) : String {
            // Data class equality compares both fields, so any track with an empty id and an empty
            // language counts as disabled. Other tracks build the key from the id, so cc608Track
            // looks up diva_cc_d3608.
            return if (track == disabled)
                dictionary.getTranslation("diva_cc_disabled")
            else
                dictionary.getTranslation("diva_cc_${track.id}")
        }

        fun fromJSON(json: JSONObject): DivaTextTrack? {
            val id = json.optString("id")
            // Both fields must be non-empty, and optString gives an empty string for a missing
            // key, so a missing key also returns null.
            if (id.isNullOrEmpty())
                return null

            val language = json.optString("language")
            if (language.isNullOrEmpty())
                return null

            return DivaTextTrack(id, language)
        }

        fun fromExoFormats( formats: List<Format>, selectionMethod: ClosedCaptionSelectionMethod) : List<DivaTextTrack> {

            val substrings = arrayOf("vtt", "ttml")

            // check standard format presence
            val ccList = formats.filter { f -> substrings.any { s -> f.sampleMimeType?.lowercase(Locale.getDefault())?.contains(s) == true } }

            // Formats that trackSelection rejects are dropped, so this can return an empty list
            // without ever checking for cea-608.
            if (ccList.isNotEmpty())
                return ccList.mapNotNull { f -> trackSelection(f, selectionMethod)  }

            // check cea-608 format presence
            val cea608 = formats.find {it.sampleMimeType?.lowercase(Locale.getDefault()) == "application/cea-608"}
            return if (cea608 != null)
                listOf(DivaTextTrack.cc608Track)
            else
                emptyList()
        }

        fun trackSelection( format: Format, method: ClosedCaptionSelectionMethod) : DivaTextTrack? {
            if ((method == ClosedCaptionSelectionMethod.lang && (format.language == null || format.language?.isEmpty() == true))
                || (method == ClosedCaptionSelectionMethod.title && (format.label == null || format.label?.isEmpty() == true))) {
                return null
            }

            // Any method other than lang takes the label branch, so a format labelled English with
            // language en under title gives DivaTextTrack(English, en).
            return if( method == ClosedCaptionSelectionMethod.lang)
                DivaTextTrack(format.language  ?: "", format.language  ?: "")
            else
                DivaTextTrack(format.label  ?: "", format.language  ?: "")

        }
    }
}
