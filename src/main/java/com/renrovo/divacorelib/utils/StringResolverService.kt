/*
 * Resolves brace-delimited placeholders in strings against a case-insensitive table of named
 * values kept for the life of the instance. Entries are fixed strings, stored counters, or objects
 * whose resolve() runs at each substitution, such as the clock and random values that reset()
 * installs. Callers fill the table with addParam, addCSParam, addLambda,
 * loadParamsFromVideoMetadata or fromMap, then call a resolve overload. Each overload ends in
 * resolveString, which splits each placeholder into an encoding, a name and a default. reset()
 * runs at construction, so context must be non-null then and whenever reset() is called again.
 */
package com.renrovo.divacorelib.utils

import android.content.Context
import android.content.res.Configuration
import com.renrovo.divacorelib.models.VideoMetadataClean
import java.net.URLEncoder
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

class StringResolverService(var context: Context?) {

    /**
     * Source of a placeholder's text; it is asked again at every substitution, so its value can
     * change between calls or within one call.
     */
    interface Resolvable {
        fun resolve(): String
    }

    private inner class SimpleValue internal constructor(var value: String?) : Resolvable {
        override fun resolve(): String {
            return value ?: ""
        }
    }

    /**
     * Yields value, then advances it by one until it reaches maxValue, where it stays; start 5 and
     * max 7 give 5, 6, 7, 7.
     */
    private inner class Counter internal constructor(
        var value: Int,
        var maxValue: Int
    ) : Resolvable {
        private fun getAndIncr(): Int {
            val result = value
            if (value < maxValue) ++this.value
            return result
        }

        override fun resolve(): String {
            return getAndIncr().toString()
        }

    }

    /**
     * Keys compare without regard to case, so "{V.TITLE}" finds an entry added as "v.title".
     */
    private val dataResolver: MutableMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    init {
        reset()
    }

    /**
     * True when the text holds any brace pair, whether or not its name is known.
     */
    fun isKeyPresent(str: String): Boolean {
        val keys = getKeys(str)
        return keys.size > 0
    }

    /**
     * Returns every brace pair in order with the braces kept, one entry per occurrence, so a
     * repeated placeholder appears twice; the lazy match stops at the first closing brace.
     */
    private fun getKeys(`in`: String): MutableList<String> {
        val out: MutableList<String> = ArrayList()
        if (isNullOrWhiteSpace(`in`))
            return out

        val pattern = Pattern.compile("\\{(.*?)\\}", Pattern.CASE_INSENSITIVE)
        val keyMatcher = pattern.matcher(`in`)
        while (keyMatcher.find()) {
            val key = keyMatcher.group()
            out.add(key)
        }

        return out
    }

    /**
     * Drops everything up to the first colon and everything from the first comma, so
     * "n:v.title,none" gives "v.title"; text after a second colon is lost.
     */
    private fun getTagName(tag: String): String {
        var tmp: String = tag
        if (tmp.contains(":")) {
            val keyParts = tmp.split(":").toTypedArray()
            tmp = keyParts[1]
        }
        if (tmp.contains(",")) {
            val keyParts = tmp.split(",").toTypedArray()
            tmp = keyParts[0]
        }

        return tmp
    }

    /**
     * Text before the first colon, or null when the tag has no colon.
     */
    private fun getTagEncoding(tag: String): String? {
        var tmp: String? = null
        if (tag.contains(":")) {
            val keyParts = tag.split(":").toTypedArray()
            tmp = keyParts[0]
        }
        return tmp
    }

    private val defaultValue = "undefined"
    /**
     * Text after the first comma, so "v.title,none" gives "none" and "v.title," gives an empty
     * default; a tag without a comma gets "undefined".
     */
    private fun getTagDefaultValue(tag: String): String {
        var tmp = defaultValue
        if (tag.contains(",")) {
            val keyParts = tag.split(",").toTypedArray()
            tmp = if (keyParts.size > 1)
                keyParts[1]
            else
                ""
        }
        return tmp
    }

    /**
     * Returns the Counter bound to a tag of the form counter(id;start;max), creating it and
     * storing it in the map under the tag on first use.
     *
     * @return the counter, or null if the tag is not a counter
     */
    private fun getCounter(tag: String): Resolvable? {
        // Counters live in dataResolver under the full tag text even while a per-call map is being
        // resolved, so they keep counting across calls until reset(); the first number only makes
        // otherwise equal tags distinct.
        var item: Resolvable? = null
        val pattern =
            Pattern.compile("counter\\(([0-9]+);([0-9]|[1-9][0-9]*);([0-9]|[1-9][0-9]*)\\)", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(tag)
        if (matcher.find()) {
            item = dataResolver[tag]
            if (item == null) {
                val startValue = matcher.group(2)
                val maxValue = matcher.group(3)
                item = Counter(startValue.toInt(), maxValue.toInt())
                dataResolver[tag] = item
            }
        }
        return item
    }

    /**
     * Keys are gathered once from the original text, so placeholders that appear inside
     * substituted values are not expanded.
     */
    private fun resolveString(toBeResolved: String?, cmResolver: Map<String, Resolvable>): String {
        var input: String = toBeResolved ?: ""
        //test null input string
        if (isNullOrWhiteSpace(input))
            return input

        //put keys (ptag) in array
        val keys = getKeys(input)
        if (keys.size == 0)
            return input

        //process keys, undefined placeholders get their default value
        keys.forEach { tag ->
            val keyData = tag.substring(1, tag.length - 1)
            val counter = getCounter(keyData)
            if (counter != null)
                // Each occurrence advances the counter, since replaceInsensitive swaps only the
                // first remaining match for each key.
                input = replaceInsensitive(input, tag, counter.resolve())
            else {
                //split tag
                val tagName = getTagName(keyData)
                val tagEncoding = getTagEncoding(keyData)
                val tagDefaultValue = getTagDefaultValue(keyData)
                //get tag replace value
                if (!cmResolver.containsKey(tagName))
                    // Unknown names take the tag's default, which is "undefined" when the tag has
                    // no comma.
                    input = replaceInsensitive(input, tag, tagDefaultValue)
                else {
                    val tagReplaceValue = cmResolver[tagName]
                    //process replace
                    if (tagReplaceValue == null)
                        input = replaceInsensitive(input, tag, tagDefaultValue)
                    else {
                        try {
                            // Values are URL-encoded with spaces as %20 unless the encoding prefix
                            // is "n" in any case; "A B" becomes "A%20B", but "{n:name}" inserts "A
                            // B". Any other prefix also encodes.
                            val valueText = if (isNullOrEmpty(tagEncoding))
                                URLEncoder.encode(tagReplaceValue.resolve(), "UTF-8")
                                    .replace("\\+".toRegex(), "%20")
                            else {
                                if (tagEncoding!!.lowercase(Locale.getDefault()) == "n")
                                    tagReplaceValue.resolve()
                                else
                                    URLEncoder.encode(tagReplaceValue.resolve(), "UTF-8")
                                        .replace("\\+".toRegex(), "%20")
                            }
                            input = replaceInsensitive(input, tag, valueText)
                        } catch (ex: Exception) {
                            // If resolving or encoding throws, the tag's default is inserted
                            // instead.
                            input = replaceInsensitive(input, tag, tagDefaultValue)
                        }
                    }
                }
            }

        }

        //return the result
        return input
    }

    /**
     * Replaces only the first case-insensitive match and treats both the old text and the
     * replacement literally, so regex characters and "$" in values are not interpreted.
     */
    private fun replaceInsensitive(str: String, oldString: String, newString: String): String {
        return Pattern.compile(Pattern.quote(oldString), Pattern.CASE_INSENSITIVE)
            .matcher(str)
            .replaceFirst(Matcher.quoteReplacement(newString))
    }


    /**
     * Works on a copy of the table with the given pairs laid over same-named entries, so the pairs
     * last only for this call; counters met here are still stored in the main table.
     */
    fun resolve(str: String, map: Map<String, String>): String {
        val cmResolverPartial: MutableMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        cmResolverPartial.putAll(dataResolver)

        map.forEach { (key, value) ->
            cmResolverPartial[key] = SimpleValue(value)
        }
        //resolve the input string with the specified parameter
        val result = resolveString(str, cmResolverPartial)

        //dispose temporary object
        cmResolverPartial.clear()

        //return result
        return result
    }

    /**
     * Same as the map overload for a single pair; a null value resolves to an empty string.
     */
    fun resolve(str: String, tag: String, value: String?): String {
        val cmResolverPartial: MutableMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        cmResolverPartial.putAll(dataResolver)
        cmResolverPartial[tag] = SimpleValue(value)

        val result = resolveString(str, cmResolverPartial)
        cmResolverPartial.clear()
        return result
    }

    /**
     * Letture tag da associare nella mappa
     *
     * @param str stringa con tag da sostituire con valori definiti
     *
     * @return stringa risultante
     */
    fun resolve(str: String?): String {
        // Uses the stored table directly, with no per-call values.
        return resolveString(str, dataResolver)
    }

    fun addParam(tag: String, value: String?) {
        if (!isNullOrEmpty(tag))
            dataResolver[tag] = SimpleValue(value)

    }

    /**
     * Stores under the name prefixed with "Settings.", so it is read as "{Settings.name}".
     */
    fun addCSParam(tag: String?, value: String?) {
        if (!isNullOrEmpty(tag))
            dataResolver["Settings.$tag"] = SimpleValue(value)
    }

    /**
     * The resolvable is stored as is and is called each time its tag is substituted.
     */
    fun addLambda(tag: String, r: Resolvable) {
        if (!isNullOrEmpty(tag))
            dataResolver[tag] = r
    }

    private fun loadVideoMetadataSingleParam(key: String, value: String?) {
        if (isNullOrEmpty(key))
            return

        // A null value removes the key, so a placeholder for a missing field falls back to its
        // default instead of keeping an older value.
        if (value == null) removeParam(key)
        else
            addParam(key, value)
    }
    fun loadParamsFromVideoMetadata(videoMetadata: VideoMetadataClean) {
        loadVideoMetadataSingleParam("v.id", videoMetadata.videoId)
        loadVideoMetadataSingleParam("v.title", videoMetadata.title)
        loadVideoMetadataSingleParam("v.eventid", videoMetadata.eventId)
        loadVideoMetadataSingleParam("v.assetstate", videoMetadata.assetState.toString())
        loadVideoMetadataSingleParam("v.timeCodeIn", videoMetadata.programDateTime)
        loadVideoMetadataSingleParam("v.mode360", videoMetadata.stereoMode.toString())
        // Every key starting with "v.customAttributes." (checked case-sensitively) is dropped;
        // names are collected first because removing entries while iterating the key set would
        // fail.
        val customAttributesKeys = ArrayList<String>()
        dataResolver.keys.forEach { key ->
            if (key.startsWith("v.customAttributes.")) {
                customAttributesKeys.add(key)
            }
        }
        customAttributesKeys.forEach { key ->
            removeParam(key)
        }
    }


    fun removeParam(tag: String?) {
        if (!isNullOrEmpty(tag) && dataResolver.containsKey(tag))
            dataResolver.remove(tag)
    }

    /**
     * Clears every entry, including counters and loaded values, then installs the built-in ones;
     * each call makes a new session ID.
     */
    fun reset() {
        dataResolver.clear()
        //add some information to resolver object
        addParam("p.platform", "Android")
        addParam("p.device", deviceType(context!!))
        addParam("p.density", deviceDensity(context!!))
        addParam("Run.SessionID", UUID.randomUUID().toString())
        addLambda("Run.Random", object : Resolvable {
            override fun resolve(): String {
                // Rounds a random double to a whole number from 0 to 1000000.
                return Math.round(Math.random() * 1000000).toString()
            }
        })
        addLambda("Run.Time", object : Resolvable {
            override fun resolve(): String {
                // Current time in seconds, rounded to the nearest whole second.
                return Math.round(System.currentTimeMillis() / 1000.0).toString()
            }
        })
        addLambda("Run.TimeMillis", object : Resolvable {
            override fun resolve(): String {
                return Math.round(System.currentTimeMillis().toDouble()).toString()
            }
        })
        addLambda("P.currentTemplate", object : Resolvable {
            override fun resolve(): String {
                // Orientation is read at each substitution, so the value follows rotation.
                return if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    "mobilePortrait"
                else
                    "mobileLandscape"
            }
        })
    }

    /**
     * Exports only plain string entries; counters and lambdas, including the built-in clock and
     * random values, are left out.
     */
    fun toMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val tmpDataResolver: MutableMap<String, Resolvable> = HashMap()
        tmpDataResolver.putAll(dataResolver)
        tmpDataResolver.keys.forEach {
            val value = dataResolver[it]
            if (value != null && value !is Counter && value is SimpleValue) {
                map[it] = value.resolve()
            }
        }

        return map
    }

    /**
     * Adds only String values, skipping all others, and merges them over the current entries
     * without clearing them first.
     */
    fun fromMap(map: HashMap<String, Any>) {
        map.keys.forEach { key ->
            val value = map[key]
            if (value is String) {
                addParam(key, value)
            }
        }
    }

}
