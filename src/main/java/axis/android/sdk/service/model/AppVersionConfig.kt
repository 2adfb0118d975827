package axis.android.sdk.service.model

/**
 * Minimum and Latest application versions for specific platform.
 */
data class AppVersionConfig(val versions: Versions)
