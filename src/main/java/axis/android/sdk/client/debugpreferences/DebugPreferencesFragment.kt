/*
 * Builds the debug settings screen from an XML preference resource and ties each entry to app
 * state. Switch entries read their initial state from featureFlagManager and write every toggle
 * back to it. The environment and tenant lists save the chosen value in storeManager, then post a
 * delayed call to the host activity's changeEnvironment. The host must be a
 * BaseDebugPreferencesActivity, because the default environment, the version text and environment
 * switching all come from it.
 */
package axis.android.sdk.client.debugpreferences

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import axis.android.sdk.client.R
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.uicomponents.extension.isTv
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The environment change is posted with this delay, so the change listener returns true first and
 * the list preference saves its new value before the host acts.
 */
private const val ENVIRONMENT_CHANGE_DELAY_MILLIS = 200L

class DebugPreferencesFragment : PreferenceFragmentCompat() {
    @Inject
    lateinit var featureFlagManager: FeatureFlagManager
    @Inject
    lateinit var storeManager: PreferenceStoreManager
    /**
     * Lazy because the activity is unavailable at construction. The first use is in
     * onCreatePreferences, and a host of another type fails the cast there with
     * ClassCastException.
     */
    private val debugActivity by lazy { requireActivity() as BaseDebugPreferencesActivity }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so both managers are set before
        // onCreatePreferences reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The default environment is stored before anything else. The resource must be inflated before
     * the update steps, because findPreference returns null until then and each ?.apply block
     * would silently do nothing.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        updateDefaultEnvironment()
        setPreferencesFromResource(R.xml.preferences, rootKey)
        updateEnvironmentPreference()
        updateBottomNavPreference()
        updateAnalyticsTestingPreference()
        updateAnalyticsVideoProgressPreference()
        updateHx1RowEnabledPreference()
        updateDivaPlaybackPreference()
        updateVersionPreference()
        updateScaleIdentityPreference()
        updateTenantsPreference()
        updateProfileManagementPreference()
        updateDeleteAccountPreference()
        updateAppUpdatePreference()
    }

    private fun updateDefaultEnvironment() {
        // Only a missing value is replaced, so an environment chosen earlier survives reopening
        // the screen.
        if (storeManager.currentEnvironment == null) {
            storeManager.currentEnvironment = debugActivity.defaultEnvironment
        }
    }

    private fun updateEnvironmentPreference() {
        val currentEnvKey = getString(R.string.debug_screen_key_current_env)
        findPreference<ListPreference>(currentEnvKey)?.apply {
            // The summary shows the label of the currently selected entry.
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            // The new value goes to storeManager before the delayed switch is scheduled, so the
            // host reads the updated environment when it runs. Returning true lets the list accept
            // the selection.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                storeManager.currentEnvironment = newValue.toString()
                Handler(Looper.getMainLooper()).postDelayed({
                    changeEnvironment()
                }, ENVIRONMENT_CHANGE_DELAY_MILLIS)
                true
            }
        }
    }

    private fun updateBottomNavPreference() {
        findPreference<SwitchPreferenceCompat?>(getString(R.string.debug_screen_key_bottom_nav_feature))?.apply {
            // On TV the switch is hidden and gets no listener, so the bottom-nav flag cannot be
            // changed from this screen there.
            if (requireContext().isTv()) {
                isVisible = false
            } else {
                isVisible = true
                isChecked = featureFlagManager.isEnabled(FeatureFlag.BOTTOM_NAV_BAR)
                // A switch preference reports its new state as a Boolean, which makes this cast
                // hold.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    featureFlagManager.setEnabled(FeatureFlag.BOTTOM_NAV_BAR, newValue as Boolean)
                    true
                }
            }
        }
    }

    /**
     * This follows the same pattern as the other flag switches: the initial state comes from the
     * stored flag, and each toggle is written straight back and accepted.
     */
    private fun updateAnalyticsTestingPreference() {
        val key = getString(R.string.debug_screen_key_analytics_testing)
        findPreference<SwitchPreferenceCompat?>(key)?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.ANALYTICS_TESTING)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.ANALYTICS_TESTING, newValue as Boolean)
                true
            }
        }
    }

    private fun updateAnalyticsVideoProgressPreference() {
        val key = getString(R.string.debug_screen_key_analytics_video_progress)
        findPreference<SwitchPreferenceCompat?>(key)?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.ANALYTICS_VIDEO_PROGRESS)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.ANALYTICS_VIDEO_PROGRESS, newValue as Boolean)
                true
            }
        }
    }

    private fun updateDivaPlaybackPreference() {
        val key = getString(R.string.debug_screen_key_diva_playback)
        findPreference<SwitchPreferenceCompat?>(key)?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.DIVA_PLAYBACK)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.DIVA_PLAYBACK, newValue as Boolean)
                true
            }
        }
    }

    private fun updateHx1RowEnabledPreference() {
        val key = getString(R.string.debug_screen_key_hx1_row_is_enabled)
        findPreference<SwitchPreferenceCompat?>(key)?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.HX1_ROW_ENABLED)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.HX1_ROW_ENABLED, newValue as Boolean)
                true
            }
        }
    }

    private fun updateVersionPreference() {
        val versionKey = getString(R.string.debug_screen_key_version)
        findPreference<Preference>(versionKey)?.apply {
            // Appends the version to the title defined in the XML. For example, "Version " plus
            // "4.1" gives "Version 4.1". The resource is inflated again on each
            // onCreatePreferences, so the suffix is not stacked.
            title = "$title${debugActivity.version}"
        }
    }

    /**
     * The delayed callbacks go through this method so they reach the host activity when they run.
     */
    private fun changeEnvironment() {
        debugActivity.changeEnvironment()
    }

    private fun updateScaleIdentityPreference() {
        findPreference<SwitchPreferenceCompat?>(getString(R.string.debug_screen_key_identity_and_account))?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS, newValue as Boolean)
                true
            }
        }
    }

    private fun updateTenantsPreference() {
        val currentEnvKey = getString(R.string.debug_screen_key_current_tenant)
        findPreference<ListPreference>(currentEnvKey)?.apply {
            summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
            // The tenant is always saved, but the environment switch is conditional.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                storeManager.currentTenant = newValue.toString()
                Handler(Looper.getMainLooper()).postDelayed({
                    // The flag is read when the delayed task runs, not when the tenant was picked.
                    // With the flag off, the new tenant is stored without triggering a switch.
                    if (featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS)) {
                        changeEnvironment()
                    }
                }, ENVIRONMENT_CHANGE_DELAY_MILLIS)
                true
            }
        }
    }

    private fun updateProfileManagementPreference() {
        // Unlike the switches above, this lookup uses a non-null type argument, but ?.apply still
        // skips the setup if the key is absent.
        findPreference<SwitchPreferenceCompat>(getString(R.string.debug_screen_key_enable_profile_management))?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.ENABLE_PROFILE_MANAGEMENT)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.ENABLE_PROFILE_MANAGEMENT, newValue as Boolean)
                true
            }
        }
    }

    private fun updateDeleteAccountPreference() {
        findPreference<SwitchPreferenceCompat>(getString(R.string.debug_screen_key_enable_delete_account))?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.ENABLE_DELETE_ACCOUNT)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.ENABLE_DELETE_ACCOUNT, newValue as Boolean)
                true
            }
        }
    }

    /**
     * This is the last step of onCreatePreferences. It wires the app-update flag the same way as
     * the other switches.
     */
    private fun updateAppUpdatePreference() {
        findPreference<SwitchPreferenceCompat>(getString(R.string.debug_screen_key_enable_app_update))?.apply {
            isChecked = featureFlagManager.isEnabled(FeatureFlag.ENABLE_APP_UPDATE)
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                featureFlagManager.setEnabled(FeatureFlag.ENABLE_APP_UPDATE, newValue as Boolean)
                true
            }
        }
    }
}
