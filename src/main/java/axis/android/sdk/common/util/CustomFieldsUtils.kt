package axis.android.sdk.common.util

/**
 * Reads values out of the custom fields / custom properties maps the API sends. JSON numbers come
 * in as Double, so numbers are converted; a missing key or a value of another kind gives the empty
 * value ("", 0.0, 0, false).
 */
object CustomFieldsUtils {

    /**
     * Strings are returned as they are, other values as their toString().
     */
    @JvmStatic
    fun getCustomFieldStringValue(customFields: Map<*, *>?, key: String): String =
            customFields?.get(key)?.toString() ?: ""

    /**
     * A number, or a string holding one.
     */
    @JvmStatic
    fun getCustomFieldDoubleValue(customFields: Map<*, *>?, key: String): Double =
            when (val value = customFields?.get(key)) {
                is Number -> value.toDouble()
                is String -> value.trim().toDoubleOrNull() ?: 0.0
                else -> 0.0
            }

    /**
     * A number, or a string holding one; a fraction is cut toward zero (2.9 gives 2).
     */
    @JvmStatic
    fun getCustomFieldIntegerValue(customFields: Map<*, *>?, key: String): Int =
            when (val value = customFields?.get(key)) {
                is Number -> value.toInt()
                is String -> value.trim().toDoubleOrNull()?.toInt() ?: 0
                else -> 0
            }

    /**
     * A boolean, or the string "true" in any case.
     */
    @JvmStatic
    fun getCustomFieldBooleanValue(customFields: Map<*, *>?, key: String): Boolean =
            when (val value = customFields?.get(key)) {
                is Boolean -> value
                is String -> value.trim().equals("true", ignoreCase = true)
                else -> false
            }
}
