/*
 * Decides whether each feature flag is on by checking, in order, an in-memory map, the stored
 * preference and the enum default. The first answer found is then cached in memory. setEnabled
 * updates the cache and the preference store together. Both paths hold the same lock, so reads and
 * writes of the map do not interleave.
 */
package axis.android.sdk.client.config

import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.service.CollectionFormats
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagManager @Inject constructor(private val preferences: PreferenceStoreManager) {
    private val lock: Any = Any()
    private val featureFlags: MutableMap<FeatureFlag, Boolean> = mutableMapOf()

    /**
     * Calls isEnabled on every flag in declaration order, which also caches local-only flags. With
     * only defaults in effect the list is idp, ldp, rpt, sv2, dpl, es. BOTTOM_NAV_BAR is on by
     * default but is dropped because its apiKey is empty.
     */
    fun getEnabledAsApiParams(): CollectionFormats.CSVParams {
            return CollectionFormats.CSVParams(FeatureFlag.values()
                    .filter { isEnabled(it) }
                    .filter { it.apiKey.isNotEmpty() }
                    .map { it.apiKey })
        }

    /**
     * Once a flag is cached, later writes made directly through PreferenceStoreManager are not
     * seen here; only setEnabled refreshes the cache.
     */
    fun isEnabled(featureFlag: FeatureFlag): Boolean {
        synchronized(lock) {
            val isEnabled: Boolean = when {
                featureFlags[featureFlag] != null -> featureFlags[featureFlag]!!
                preferences.hasFeature(featureFlag) -> preferences.getFeatureEnabled(featureFlag)
                else -> featureFlag.defaultEnabled
            }
            saveFeatureToMemory(featureFlag, isEnabled)
            return isEnabled
        }
    }

    fun setEnabled(featureFlag: FeatureFlag, enabled: Boolean) {
        synchronized(lock) {
            saveFeatureToMemory(featureFlag, enabled)
            preferences.setFeatureEnabled(featureFlag, enabled)
        }
    }

    /**
     * Must be called while holding lock, because the map has no synchronization of its own.
     */
    private fun saveFeatureToMemory(featureFlag: FeatureFlag, enabled: Boolean) {
        featureFlags[featureFlag] = enabled
    }
}
