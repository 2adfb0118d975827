/*
 * Turns a DOM node into an MRSSModel. parse reads child elements through ParserUtils helpers,
 * resolves the link and image URLs with StringResolverService, parses pubDate with TimeAbsolute
 * and collects translations. A null node, or a node without an id, gives null. Other missing text
 * fields default to empty strings, and missing flags default to false.
 */
package com.renrovo.divamobilelib.parsers

import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.lists.Mode360
import com.renrovo.divacorelib.lists.Translation
import com.renrovo.divamobilelib.parsers.ParserUtils.findIgnoreCase
import com.renrovo.divamobilelib.parsers.ParserUtils.findIgnoreCaseAll
import com.renrovo.divamobilelib.parsers.ParserUtils.getAttributeOrElse
import com.renrovo.divamobilelib.parsers.ParserUtils.getAttributeOrNull
import com.renrovo.divamobilelib.parsers.ParserUtils.getOrElse
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.TimeAbsolute
import org.w3c.dom.Node
import java.util.Locale

class MRSSParser(private val stringResolverService: StringResolverService, private val node: Node?) : Parser<MRSSModel?> {

    @Throws(Exception::class)
    override fun parse(): MRSSModel? = node?.run {
        // Only updown360, compared in lowercase, selects UP_DOWN; any other text gives MONOSCOPIC.
        val modifiedText = getOrElse(this, "mode360")!!.lowercase(Locale.getDefault())
        val mode360 = when (modifiedText) {
            "updown360" -> Mode360.UP_DOWN
            else -> Mode360.MONOSCOPIC
        }

        // A translation is kept only if it has a languageCode attribute and a title, and both
        // title and description are trimmed. The title is not read when there is no code.
        val translations = findIgnoreCaseAll(this,"translations", "translation").mapNotNull {
            val code = getAttributeOrNull(it,"languageCode")
            val title = if (code != null) getOrElse(it, "title", null) else null
            val description = getOrElse(it, "description", null)
            if (code != null && title != null) Translation(code, title.trim(), description?.trim())
            else null
        }

        // The arguments must stay in MRSSModel constructor order. Flags parse with toBoolean, so
        // any text other than true (in any case) gives false; only live stays null when it is
        // absent.
        MRSSModel(
            getOrElse(this@run, "id", null) ?: return null,         // mandatory
            getOrElse(this@run, "title", null) ?: "",
            getOrElse(this@run, "description", null) ?: "",
            getOrElse(this@run, "label", null) ?: "",
            try { getOrElse(this@run, "live", null)?.toBoolean() } catch (e: Exception) {null},
            try { getOrElse(this@run, "is360", null)?.toBoolean() } catch (e: Exception) {null} ?: false,
            mode360,
            stringResolverService.resolve(getOrElse(this@run, "link", null) ?: ""),
            stringResolverService.resolve(getAttributeOrElse(findIgnoreCase(this, "videoImage"), "url", null) ?: ""),
            stringResolverService.resolve(getAttributeOrElse(findIgnoreCase(this, "videoThumbnail"), "url", null) ?: ""),
            TimeAbsolute.parseUTCString(getOrElse(this, "pubDate", null) ?: String::class.java.newInstance(), null),
            translations,
            try {  getOrElse(this@run, "adBadge", null)?.toBoolean() } catch (e: Exception) {null} ?: false,
            try {  getOrElse(this@run, "ccBadge", null)?.toBoolean() } catch (e: Exception) {null} ?: false
        )
    }
}
