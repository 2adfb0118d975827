/*
 * Describes a media feed item whose fields default to empty, false or null. withLocale returns a
 * copy with title and description taken from the first translation whose language code matches the
 * locale, ignoring case.
 */
package com.renrovo.divacorelib.lists

import java.util.Date

data class MRSSModel(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val label: String = "",
    val live: Boolean? = null,
    val is360: Boolean = false,
    val mode360: Mode360 = Mode360.MONOSCOPIC,
    val link: String = "",
    val videoImage: String? = null,
    val videoThumbnail: String? = null,
    val pubDate: Date? = null,
    val translations: List<Translation> = listOf(),
    val adBadge: Boolean = false,
    val ccBadge: Boolean = false) {

    // Falls back to the untranslated texts when no translation matches the locale
    fun withLocale(locale: String): MRSSModel {
        val current = translations.firstOrNull { it.languageCode.equals(locale, ignoreCase = true) }
        // A matching translation with a null title keeps the original title. The description falls
        // back the same way, independently of the title.
        val newTitle = if (current == null) title else current.title ?: title
        val newDescription = if (current == null) description else current.description ?: description
        return copy(title = newTitle, description = newDescription)
    }
}
