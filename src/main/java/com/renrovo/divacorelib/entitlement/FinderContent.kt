/*
 * Extracts text relative to the last occurrence of a tag, or returns an empty string when a tag is
 * not found.
 */
package com.renrovo.divacorelib.entitlement

internal class FinderContent {
    fun findContent(startTag: String?, content: String): String {
        // startTag must be non-null, and the result is everything before its last occurrence, so
        // "a<b>c<b>d" gives "a<b>c".
        val startPosition = content.lastIndexOf(startTag!!)
        var stringFinded = ""

        if (startPosition != -1) {
            stringFinded = content.substring(0, content.lastIndexOf(startTag))
        }
        return stringFinded
    }

    fun findBetweenTags(startTag: String, endTag: String?, content: String): String {
        val startPosition = content.lastIndexOf(startTag)
        // The end tag is searched from the last start tag onward, so "<x>1</x><x>2</x>" with "<x>"
        // and "</x>" yields "2".
        val endPosition = content.indexOf(endTag!!, startPosition)
        var stringFinded = ""

        if (startPosition != -1 && endPosition != -1) {
            stringFinded = content.substring(startPosition + startTag.length, endPosition)
        }
        return stringFinded
    }
}
