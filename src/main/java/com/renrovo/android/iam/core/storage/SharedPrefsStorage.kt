package com.renrovo.android.iam.core.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.renrovo.android.iam.core.converter.DataConverter

class SharedPrefsStorage(context: Context, private val converter: DataConverter) : Storage {
    companion object {
        // Name of the preferences file
        private const val PREF_FILE_NAME = "scale-account-data-storage"
    }

    private val sharedPref: SharedPreferences

    init {
        // Both keys and values are encrypted; the master key is an AES-256-GCM key held in the
        // Android Keystore.
        this.sharedPref = EncryptedSharedPreferences.create(
            context, PREF_FILE_NAME,
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns true before the disk write finishes; reads through this preferences instance see the
     * new value at once.
     */
    override fun <T> save(key: String, record: T) : Boolean {
        val serializedRecord: String = converter.serialize(record)

        sharedPref.edit()
            .putString(key, serializedRecord)
            .apply() //applies asynchronously, use commit to be synchronous

        return true
    }

    override fun exists(key: String): Boolean {
        return sharedPref.contains(key)
    }

    override fun <T> get(key: String, clazz: Class<T>): T? {
        val serializedValue: String? = sharedPref.getString(key, null)
        // A missing key returns null without calling the converter.
        return if (serializedValue != null) converter.deserialize(serializedValue, clazz) else null
    }

    override fun remove(key: String): Boolean {
        sharedPref.edit()
            .remove(key)
            .apply() //applies asynchronously, use commit to be synchronous

        return true
    }

    /**
     * @return all the keys stored in the storage
     */
    override fun getKeys(): Set<String> {
        return sharedPref.all.keys
    }

    /**
     * @return the complete storage as key-value pairs, where the value is always a String
     */
    override fun getRecords(): Map<String, *> {
        // Values are the serialized strings, not deserialized records.
        return sharedPref.all
    }

    /**
     * Removes every key in this preferences file, including all tokens; returns true before the
     * write reaches disk.
     */
    override fun clear(): Boolean {
        sharedPref.edit()
            .clear()
            .apply() //applies asynchronously, use commit to be synchronous

        return true
    }
}
