package axis.android.sdk.client.config.sharedpreferences

import android.content.SharedPreferences

/**
 *
 * Shared preferences wrapper
 *
 */
class SharedPreferencesWrapper(private val preferences: SharedPreferences) {

    /**
     *
     * Put boolean value to key
     *
     * @param key   preference key
     * @param value preference value
     */
    fun putBoolean(key: String, value: Boolean?) {
        // A null value removes the key instead of storing it. The removal is committed on its own
        // editor before this one commits.
        val editor = preferences.edit()
        value?.let { editor.putBoolean(key, it) } ?: removeKey(key)
        editor.commit()
    }

    /**
     *
     * Get boolean value from preference key
     *
     * @param key   preference key
     * @return preference value
     */
    fun getBoolean(key: String): Boolean? {
        // The key is checked first so that a missing key gives null rather than the false
        // fallback.
        return if (hasKey(key)) preferences.getBoolean(key, false) else null
    }

    /**
     *
     * Put int value to key
     *
     * @param key   preference key
     * @param value preference value
     */
    fun putInt(key: String, value: Int?) {
        val editor = preferences.edit()
        value?.let { editor.putInt(key, it) } ?: removeKey(key)
        editor.commit()
    }

    /**
     *
     * Get int value from preference key
     *
     * @param key   preference key
     * @return preference value
     */
    fun getInt(key: String): Int? {
        // The key is checked first so that a missing key gives null rather than a stored-looking
        // 0.
        return if (hasKey(key)) preferences.getInt(key, 0) else null
    }

    /**
     *
     * Put String value to key
     *
     * @param key   preference key
     * @param value preference value
     */
    fun putString(key: String, value: String?) {
        val editor = preferences.edit()
        value?.let { editor.putString(key, it) } ?: removeKey(key)
        editor.commit()
    }

    /**
     *
     * Get String value from preference key
     *
     * @param key   preference key
     * @return preference value
     */
    fun getString(key: String): String? {
        // No key check is needed here: the null fallback already stands for a missing key.
        return preferences.getString(key, null)
    }

    /**
     *
     * Put String value set to key
     *
     * @param key   preference key
     * @param values preference value set
     */
    fun putStringSet(key: String, values: Set<String>?) {
        val editor = preferences.edit()
        values?.let { editor.putStringSet(key, it) } ?: removeKey(key)
        editor.commit()
    }

    /**
     *
     * Get String set value from preference key
     *
     * @param key   preference key
     * @return preference value set
     */
    fun getStringSet(key: String): Set<String>? {
        return preferences.getStringSet(key, null)
    }

    /**
     *
     * Remove key from preferences
     *
     * @param key   preference key
     */
    fun removeKey(key: String) {
        // commit() writes synchronously, so a read straight after this sees the key gone.
        val editor = preferences.edit()
        editor.remove(key)
        editor.commit()
    }

    /**
     *
     * Check if preferences contain provided key
     *
     * @param key   preference key
     */
    fun hasKey(key: String): Boolean {
        return preferences.contains(key)
    }
}
