/*
 * Reads and writes simple values in one private SharedPreferences file named by KEY. Every write
 * goes through an editor committed with apply, so the new value is visible to reads at once while
 * the disk write finishes in the background.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.content.SharedPreferences

class PreferencesService(val context: Context) : DivaService() {
    companion object {
        val KEY = "divapreferences"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun saveInt(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getString(key: String, defValue: String? = null): String? {
        return sharedPreferences.getString(key, defValue)
    }

    /**
     * Storing null removes the key.
     */
    fun saveString(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun removeKey(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Never returns null; the elvis operator also covers a null result from getString.
     */
    fun getLiveLikeAccessToken(): String = sharedPreferences.getString("liveLikeAccessToken", "")?: ""

    fun setLiveLikeAccessToken(value: String) {
        val editor = sharedPreferences.edit()
        editor.putString("liveLikeAccessToken", value)
        editor.apply()
    }
}
