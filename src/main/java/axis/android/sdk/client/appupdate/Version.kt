/*
 * Parses dotted version strings of the form major.minor or major.minor.patch and orders them
 * numerically. Instances can only come from `from`, which returns null for input it can't parse,
 * so the lazy parsing below sees only strings that have been checked.
 */
package axis.android.sdk.client.appupdate

class Version private constructor(private val version: String) : Comparable<Version> {

    /**
     * These parses are lazy and can't fail, because isValid has already checked the first two or
     * three parts. A missing patch counts as 0.
     */
    private val major: Int by lazy { version.split(".")[0].toInt() }
    private val minor: Int by lazy { version.split(".")[1].toInt() }
    private val patch: Int by lazy { version.split(".").let { if (it.size >= 3) it[2].toInt() else 0 } }

    /**
     * Parts are compared in order from most to least significant. For example, 1.10 is greater
     * than 1.9.5 because its minor part is 10, which beats 9.
     */
    override fun compareTo(other: Version): Int {
        return when {
            major < other.major -> -1
            major > other.major -> 1
            minor < other.minor -> -1
            minor > other.minor -> 1
            patch < other.patch -> -1
            patch > other.patch -> 1
            else -> 0
        }
    }

    /**
     * Equality follows compareTo, so "1.2" equals "1.2.0".
     */
    override fun equals(other: Any?): Boolean {
        return (other is Version) && compareTo(other) == 0
    }

    override fun hashCode(): Int {
        return major * minor * patch
    }

    companion object {
        private fun isValid(string: String): Boolean {
            val components = string.split(".").take(3)
            return components.size in (2..4) &&
                    components[0].toIntOrNull() != null &&
                    components[1].toIntOrNull() != null &&
                    (components.size == 2 || components[2].toIntOrNull() != null)
        }

        fun from(version: String): Version? {
            return if (isValid(version)) Version(version) else null
        }
    }
}
