/*
 * Fills template strings by replacing each {...} placeholder with a value from a case-insensitive
 * map of named Resolvable entries, some fixed strings and some computed whenever they are read.
 * reset seeds the map with platform, session and time entries, and addParam, addLambda and
 * loadParamsFromVideoMetadata change it later. The resolve overloads that take extra values merge
 * them into a throwaway copy before substituting. A placeholder may carry an encoding prefix
 * before ":" and a default after ",", while counter(...) placeholders keep their stepping state in
 * the stored map. toMap and fromMap move only plain string entries out and in.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.content.res.Configuration

import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.utils.Misc

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

class StringResolverService(var context: Context?) : DivaService() {
    /**
     * Used for a placeholder that has no "," when its tag is unknown or fails to resolve.
     */
    private val defaultValue: String = "undefined"

    /**
     * Entries are resolved at substitution time, so a computed entry gives a fresh value for every
     * placeholder it fills.
     */
    interface Resolvable {
        fun resolve() : String
    }

    /**
     * Yields value and then steps toward maxValue, stopping there. For counter(a;1;3): 1, 2, 3, 3,
     * 3. A start above maxValue stays at the start.
     */
    private class Counter(var value: Int, var maxValue: Int) : Resolvable {
        private fun getAndIncr() : Int {
            val old = value
            if (value < maxValue) {
                value++
            }
            return old
        }

        override fun resolve(): String {
            return getAndIncr().toString()
        }
    }

    /**
     * A null value resolves to an empty string, not to the default.
     */
    private class SimpleValue(var value: String?) : Resolvable {
        override fun resolve(): String = value.orEmpty()
    }


    /**
     * Keys compare ignoring case, so "v.ID" and "v.id" name the same entry; the per-call copies
     * use the same ordering so lookups behave alike.
     */
    private val dataResolver: TreeMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)

    init {
        // reset dereferences context with !!, so constructing this with a null context throws.
        reset()
    }

    fun isKeyPresent(str: String): Boolean {
        // True when str holds at least one {...} span, whether or not its tag is known.
        return getKeys(str).isNotEmpty()
    }

    fun resolve(str: String, map: Map<String, String>): String {
        // The copy leaves stored entries untouched and lets map override them for this call only;
        // counters still advance shared state because getCounter works on the stored map.
        val currentData : TreeMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        currentData.putAll(dataResolver)
        map.forEach {
            currentData[it.key] = SimpleValue(it.value)
        }
        val res = resolveString(str, currentData)
        currentData.clear()
        return res
    }

    fun resolve(str: String, tag: String, value: String?): String {
        val currentData : TreeMap<String, Resolvable> = TreeMap(String.CASE_INSENSITIVE_ORDER)
        currentData.putAll(dataResolver)
        currentData[tag] = SimpleValue(value)
        val res = resolveString(str, currentData)
        currentData.clear()
        return res
    }

    /**
     * Resolves against the stored map directly, with no per-call overrides.
     */
    fun resolve(str: String?): String {
        return resolveString(str, dataResolver)
    }

    fun addParam(tag: String, value: String?) {
        if (Commons.Strings.isNullOrEmpty(tag)) return
        dataResolver[tag] = SimpleValue(value)
    }

    fun addCSParam(tag: String?, value: String?) {
        if (Commons.Strings.isNullOrEmpty(tag)) return
        // For example, tag "lang" is stored as "Settings.lang".
        dataResolver["Settings.$tag"] = SimpleValue(value)
    }

    fun addLambda(tag: String, r: Resolvable) {
        if (Commons.Strings.isNullOrEmpty(tag)) return
        dataResolver[tag] = r
    }

    private fun loadVideoMetadataSingleParam(tag: String, value: String?) {
        if (Commons.Strings.isNullOrEmpty(tag)) {
            return
        }
        if (value == null) {
            // A null field removes the earlier value, so a previous video's data does not linger.
            removeParam(tag)
        } else {
            addParam(tag, value)
        }
    }

    fun loadParamsFromVideoMetadata(videoMetadata: VideoMetadataClean) {
        loadVideoMetadataSingleParam("v.id", videoMetadata.videoId)
        loadVideoMetadataSingleParam("v.title", videoMetadata.title)
        loadVideoMetadataSingleParam("v.eventid", videoMetadata.eventId)
        loadVideoMetadataSingleParam("v.assetstate", videoMetadata.assetState.toString())
        loadVideoMetadataSingleParam("v.timeCodeIn", videoMetadata.programDateTime)
        loadVideoMetadataSingleParam("v.mode360", videoMetadata.stereoMode.toString())

        // mandatory to clean previous custom attributes
        val oldCustomAttributes = ArrayList<String>()
        // Keys are collected first and removed afterwards, because removing from a TreeMap while
        // iterating its key set throws ConcurrentModificationException.
        for (key in dataResolver.keys) {
            if (key.startsWith("v.customAttributes.")) {
                oldCustomAttributes.add(key)
            }
        }
        for (key in oldCustomAttributes) {
            removeParam(key)
        }
    }

    fun removeParam(tag: String?) {
        // Does nothing for an empty tag or one that is not stored.
        if (Commons.Strings.isNullOrEmpty(tag) || !dataResolver.containsKey(tag)) return
        dataResolver.remove(tag)
    }

    fun reset() {
        dataResolver.clear()
        addParam("diva.MajorVersion", "5")
        addParam("diva.MinorVersion", "5")
        addParam("diva.PatchVersion", "2")
        addParam("p.platform","Android")
        addParam("p.device", Misc.deviceType(context!!))
        addParam("p.density", Misc.deviceDensity(context!!))
        // A new session ID is created on each reset.
        addParam("Run.SessionID", UUID.randomUUID().toString())
        addLambda("Run.Random", object : Resolvable {
            override fun resolve(): String {
                // Gives a whole number from 0 to 1000000.
                return Math.round(Math.random() * 1000000).toString()
            }
        })
        addLambda("Run.Time", object : Resolvable {
            override fun resolve(): String {
                // Seconds since the epoch, rounded to the nearest second.
                return Math.round(System.currentTimeMillis() / 1000.0).toLong().toString()
            }
        })
        addLambda("Run.TimeMillis", object : Resolvable {
            override fun resolve(): String {
                return System.currentTimeMillis().toString()
            }
        })
        addLambda("P.currentTemplate", object : Resolvable {
            override fun resolve(): String {
                // Any orientation other than portrait, including undefined, yields
                // "mobileLandscape".
                return if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    "mobilePortrait"
                else
                    "mobileLandscape"
            }
        })
    }

    override fun dispose() {
        dataResolver.clear()
        super.dispose()
    }

    private fun getKeys(templateString: String?): List<String> {
        val list = mutableListOf<String>()
        if (templateString == null || Commons.Strings.isNullOrWhiteSpace(templateString)) { return list }
        // The lazy .*? ends each match at the first "}", so "{a}{b}" yields "{a}" and "{b}";
        // returned keys keep their braces.
        val regex = "\\{(.*?)\\}".toRegex(RegexOption.IGNORE_CASE)
        val matches = regex.findAll(templateString)
        matches.forEach {
            list.add(it.value)
        }
        return list
    }

    /**
     * For "n:v.title,none" the part after ":" is "v.title,none" and the part before "," is
     * "v.title"; text after a second ":" is dropped.
     */
    private fun getTagName(key: String): String {
        var keyName = key
        if (keyName.contains(":")) {
            keyName = keyName.split(":")[1]
        }
        if (keyName.contains(",")) {
            keyName = keyName.split(",")[0]
        }
        return keyName
    }

    /**
     * For "n:v.title,none" this gives "n"; with no ":" it gives null.
     */
    private fun getTagEncoding(key: String): String? {
        var encoding: String? = null
        if (key.contains(":")) {
            encoding = key.split(":")[0]
        }
        return encoding
    }

    /**
     * For "v.title,none" this gives "none", for "v.title," it gives an empty string, and for
     * "a,b,c" only "b".
     */
    private fun getTagDefaultValue(key: String): String {

        if (key.contains(",")) {
            val value = key.split(",")
            return if (value.count() > 1) value[1] else ""
        }
        return defaultValue
    }

    private fun getCounter(key: String): Resolvable? {
        // Only the second and third numbers are used, as start and maximum; "counter(7;1;3)"
        // yields 1, 2, 3, 3.
        val counterRegex = "counter\\(([0-9]+);([0-9]|[1-9][0-9]*);([0-9]|[1-9][0-9]*)\\)".toRegex(RegexOption.IGNORE_CASE)
        val result = counterRegex.find(key) ?: return null

        // The state is keyed by the full tag text in the stored map, so each distinct counter text
        // keeps counting across calls.
        var counter = dataResolver[key]
        if (counter == null) {
            val min = result.groups[2]!!.value.toInt()
            val max = result.groups[3]!!.value.toInt()
            counter = Counter(min, max)
            dataResolver[key] = counter
        }
        return counter
    }

    private fun resolveString(str: String?, dataResolver: Map<String, Resolvable>): String {
        // Null becomes "", and whitespace-only text is returned unchanged.
        if (str == null || Commons.Strings.isNullOrWhiteSpace(str)) { return str ?: "" }

        val keys = getKeys(str)
        if (keys.isEmpty()) { return str }

        var res: String = str
        keys.forEach {
            val tag = it.substring(1, it.length - 1)

            // Counters are checked before any lookup, so a counter tag ignores encoding and
            // default parts.
            val cnt = getCounter(tag)
            if (cnt != null) {
                // Only the first occurrence is replaced, so a repeated placeholder is resolved
                // once per occurrence; "{Run.Random}{Run.Random}" gets two separate numbers.
                res = replaceInsensitive(res, it, cnt.resolve())
                return@forEach
            }

            val cleanTag = getTagName(tag)
            val enc: String? = getTagEncoding(tag)
            val def: String = getTagDefaultValue(tag)

            if (!dataResolver.containsKey(cleanTag)) {
                res = replaceInsensitive(res, it, def)
                return@forEach
            }

            val value = dataResolver[cleanTag]
            if (value == null) {
                res = replaceInsensitive(res, it, def)
                return@forEach
            }
            try {
                // the "n" encoding inserts the value as is, anything else is URL encoded
                var replacement = if (!Commons.Strings.isNullOrEmpty(enc) && enc?.lowercase(Locale.getDefault()) == "n")
                    value.resolve()
                else URLEncoder.encode(value.resolve(), "UTF-8").replace("\\+".toRegex(), "%20")

                res = replaceInsensitive(res, it, replacement)
            } catch (ignore: Exception) {
                res = replaceInsensitive(res, it, def)
            }
        }
        return res
    }

    /**
     * The tag is matched literally, ignoring case.
     */
    private fun replaceInsensitive(string: String, from: String, to: String) : String {
        // quoteReplacement keeps "$" and "\" in values literal instead of treating them as group
        // references.
        val pattern = Pattern.compile(Pattern.quote(from), Pattern.CASE_INSENSITIVE)
        return pattern.matcher(string).replaceFirst(Matcher.quoteReplacement(to))
    }

    fun toMap() : HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val currentData = HashMap<String, Resolvable>()
        currentData.putAll(dataResolver)
        currentData.keys.forEach {
            val r = dataResolver[it]
            // Only SimpleValue entries are exported; computed entries and counters are left out.
            if (r != null && r !is Counter && r is SimpleValue) {
                map[it] = r.resolve()
            }
        }
        return map
    }

    /**
     * Non-String values are skipped, and keys overwrite stored entries regardless of case.
     */
    fun fromMap(map: HashMap<String, Any>) {
        map.keys.forEach {
            val value = map[it]
            if (value is String) {
                addParam(it, value)
            }
        }
    }
}
