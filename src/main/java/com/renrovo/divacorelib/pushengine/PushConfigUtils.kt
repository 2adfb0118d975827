/*
 * Builds URLs for push configuration files from a PushConfig, a scope name, a subject and a path
 * type. computeUrl works out the host and root path of config.root. If that root has no host, it
 * uses the configuration URL to fill them in. It then looks up the subject's folder
 * case-insensitively, splits the scope into folders and joins all parts with single slashes before
 * adding query parameters. host and path return null instead of throwing when a string is not a
 * parseable URL.
 */
package com.renrovo.divacorelib.pushengine

import java.net.URL
import java.util.Date
import java.util.Locale

object PushConfigUtils {

    enum class PathType {
        FULL, SENTINEL
    }

    /**
     * Cuts fixed-length prefixes off scope, one per number in pattern, and keeps the rest as a
     * final part. For example, scope "abcdefg" with pattern "2-3" gives "ab", "cde", "fg".
     * Non-numeric pattern pieces are skipped, and empty parts from a short scope are dropped.
     */
    fun scopeSplit(scope: String, pattern: String): List<String> {
        val numbers = pattern.split("-").mapNotNull { it.toIntOrNull() }

        val parts = ArrayList<String>()

        var currentValue = scope

        for (number in numbers) {
            val first = currentValue.substring(0, Math.min(number, currentValue.length))
            parts.add(first)
            currentValue = currentValue.substringAfter(first)
        }
        parts.add(currentValue)

        return parts.filter { !it.isEmpty() }
    }

    fun host(configUrl: String): String? {
        try {
            val url = URL(configUrl)
            // A port of -1 means the URL names none, so only an explicit port is kept.
            val port = if (url.port != -1) ":${url.port}" else ""
            return "${url.protocol}://${url.host}$port"

        } catch (e: Exception) {
        }
        return null
    }

    fun path(configUrl: String): String? {
        try {
            return URL(configUrl).path
        } catch (e: Exception) {
        }
        return null
    }

    fun join(vararg items: String?): String {
        // Every item is split on slashes and empty pieces are dropped. Null items and doubled,
        // leading or trailing slashes therefore vanish: ("/a/", null, "b/") gives "a/b".
        return items.filterNotNull().flatMap { it.split("/") }.filter { !it.isEmpty() }.joinToString("/")
    }

    fun dirname(path: String?): String? {
        return path?.split("/")?.dropLast(1)?.joinToString("/")
    }

    fun params(vararg params: String): String {
        val list = params.filter { !it.isEmpty() }
        if (list.isEmpty())
            return ""
        else
            return "?${list.joinToString("&")}"
    }

    fun computeUrl(subject: String, scopeName: String, pathType: PathType, config: PushConfig, configurationUrl: String, g: String): String {
        var configHost = host(config.root)
        var configRoot = path(config.root)

        // A relative root is resolved against the configuration URL
        if (configHost == null) {
            configHost = host(configurationUrl)
            configRoot = if (config.root.startsWith("/")) config.root else join(dirname(path(configurationUrl)), config.root)
        }

        val type = getStringCaseInsensitive(subject, config.paths)
        val typePath = pathType.toString().toLowerCase(Locale.ROOT)
        // The time parameter only applies to FULL paths when caching is on, so each such request
        // gets a distinct URL.
        val timeStamp = if (config.cache && pathType == PathType.FULL) "ign=${Date().time}" else ""
        var splitting = scopeSplit(scopeName, config.scopeSplitPattern).joinToString("/")
        // The slash after the host is added here because join never yields a leading slash. Only
        // FULL URLs also carry v set to g.
        return "$configHost/" +
                if (pathType == PathType.FULL)
                    "${join(configRoot, type, typePath, splitting, "${subject}_${typePath.capitalize()}.json${params("v=$g", timeStamp)}")}"
                else
                    "${join(configRoot, type, typePath, splitting, "${subject}_${typePath.capitalize()}.json${params(timeStamp)}")}"
    }

    fun getStringCaseInsensitive(key: String, map: Map<String, String>): String? {
        for (k in map.keys) {
            // The first key that matches ignoring case wins, in the map's own key order.
            if (key.compareTo(k, true) == 0) {
                return map[k]
            }
        }
        return null
    }
}
