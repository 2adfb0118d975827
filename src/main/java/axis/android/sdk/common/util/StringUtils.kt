/*
 * String helpers for joining, initials, title and camel casing, truncation, null or empty checks
 * and random salt generation.
 */
package axis.android.sdk.common.util

import java.security.SecureRandom
import java.util.Locale

object StringUtils {
    @JvmStatic
    fun join(array: Array<String?>, separator: String?): String? = separator?.let{ array.joinToString(it) }

    @JvmStatic
    fun getInitials(text: String, maxOutputSize: Int) = buildString {
        // Splitting on a single whitespace character turns runs of spaces into empty words. These
        // are skipped but still count toward maxOutputSize, so "Ann  Lee" with 2 gives "A".
        text.trim().split("\\s".toRegex()).forEachIndexed { index, word ->
            // Stop once the requested number of words has been reached
            if (index == maxOutputSize) return@buildString
            if (word.isNotEmpty()) appendCodePoint(word.codePointAt(0))
        }
    }

    @JvmStatic
    fun toTitleCase(str: String, keepCase: Boolean = false): String = if (str.isEmpty()) str else str.split(" ")
            .map { word ->
                if (!keepCase) word.toLowerCase(Locale.ROOT) else word
            }.joinToString(" ") { word ->
                if (word.isNotEmpty()) word[0].titlecase(Locale.getDefault()) + word.substring(1) else word
            }

    /**
     * The "..." is added beyond maxLength, so "abcdef" with 4 gives "abcd...". A zero or negative
     * maxLength leaves the string untouched.
     */
    fun String.ellipsize(maxLength: Int) = if (maxLength > 0 && length > maxLength) "${substring(0, maxLength)}..." else this

    /**
     * Only the first char changes, and only when the text has two or more chars: "a" stays "a",
     * while "abc" becomes "Abc".
     */
    fun toCamelCase(text: String) = if (text.length > 1) "${if (text[0].isLowerCase()) text[0].titlecase() else text[0].toString()}${text.substring(1)}" else text

    @JvmStatic
    fun isNotNullNorEmpty(text: String?) = !isNullOrEmpty(text)

    fun String?.isNotNullNorEmpty(block: (String) -> Unit) {
        if (!isNullOrEmpty(this)) { this?.let(block) }
    }

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun getRandomSaltString(length: Int): String {
        return try {
            val salt = StringBuilder()
            val random = SecureRandom()
            val template = "abcdefghjklmnpqrstuvwxyz1234567890"
            // Each char is drawn independently from the template using SecureRandom. A length of
            // zero or less skips the loop.
            while (salt.length < length) {
                val index = random.nextInt(template.length)
                salt.append(template[index])
            }
            salt.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
