/*
 * Defines the app's feature flags. Each flag carries a key sent to the config API, a key for local
 * storage and a default used when nothing overrides it. Flags with an empty apiKey are dropped
 * from the API parameter list by FeatureFlagManager, so they only affect local behaviour.
 */
package axis.android.sdk.client.config

import java.util.Locale

enum class FeatureFlag constructor(val apiKey: String, val uniqueKey: String, val defaultEnabled: Boolean) {
    ALL("all", "feature_all", false),
    IDP("idp", "feature_idp", true),
    LDP("ldp", "feature_ldp", true),
    HB("hb", "feature_hb", false),
    RPT("rpt", "feature_rpt", true),
    CAS("cas", "feature_cas", false),
    LRL("lrl", "feature_lrl", false),
    CD("cd", "feature_cd", false),
    SV2("sv2", "feature_sv2", true),
    DPL("dpl", "feature_dpl", true),
    ENHANCED_SEARCH("es", "feature_enhanced_search", true),
    /**
     * An empty apiKey keeps this and the flags below out of getEnabledAsApiParams even when they
     * are enabled.
     */
    BOTTOM_NAV_BAR("", "feature_bottom_nav_bar", true),
    ANALYTICS_TESTING("", "feature_analytics_testing", false),
    ANALYTICS_VIDEO_PROGRESS("", "feature_analytics_video_progress", true),
    HX1_ROW_ENABLED("", "feature_hx1_row_enabled_preferences", false),
    DIVA_PLAYBACK("", "feature_diva_playback", true),
    SCALE_IDENTITY_AND_ACCOUNTS("", "feature_scale_identity_and_account", true),
    ENABLE_PROFILE_MANAGEMENT("", "feature_enable_profile_management", true),
    ENABLE_DELETE_ACCOUNT("", "feature_enable_delete_account", false),
    ENABLE_APP_UPDATE("", "feature_enable_app_update", false);

    /**
     * Gives the lowercase enum name, e.g. ENHANCED_SEARCH becomes "enhanced_search", not the
     * apiKey "es" or the uniqueKey.
     */
    override fun toString(): String {
        return this.name.toLowerCase(Locale.ROOT)
    }
}
