/*
 * Lazily builds and caches one PreferenceStoreManager backed by encrypted shared preferences and a
 * ResourceProvider. A lock on the object guards creation.
 */
package axis.android.sdk.client.app

import android.content.Context

import axis.android.sdk.client.config.sharedpreferences.EncryptedSharedPreferencesHelper
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.config.sharedpreferences.SharedPreferencesWrapper
import axis.android.sdk.client.ui.providers.ResourceProvider

object PreferenceStoreManagerProvider {
    private var preferenceStoreManager: PreferenceStoreManager? = null

    fun getInstance(context: Context): PreferenceStoreManager =
        synchronized(this) {
            // Only the first call's context is used; later calls return the cached instance
            // whatever context they pass.
            preferenceStoreManager ?: createInstance(context)
        }

    private fun createInstance(context: Context): PreferenceStoreManager {
        val encryptedSharedPreferences =
            EncryptedSharedPreferencesHelper.createEncryptedSharedPreferences(context)
        val sharedPreferencesWrapper = SharedPreferencesWrapper(encryptedSharedPreferences)
        val resourceProvider = ResourceProvider(context)
        val preferenceStoreManager =
            PreferenceStoreManager(sharedPreferencesWrapper, resourceProvider)
        // The cache is set while the lock from getInstance is still held, so concurrent first
        // calls build only one instance.
        this.preferenceStoreManager = preferenceStoreManager
        return preferenceStoreManager
    }
}
