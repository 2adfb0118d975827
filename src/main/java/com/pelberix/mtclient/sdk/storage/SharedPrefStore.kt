package com.pelberix.mtclient.sdk.storage

import android.content.SharedPreferences

/**
 * Store backed by the given shared preferences, so values survive app restarts.
 */
class SharedPrefStore(private val sharedPreferences: SharedPreferences) : Store {
    override fun getItem(key: String): String? = sharedPreferences.getString(key, null)

    override fun setItem(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
