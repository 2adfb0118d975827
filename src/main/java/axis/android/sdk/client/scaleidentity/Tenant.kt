/*
 * Lists the known tenants, each with its legal base URL and language code, and maps a tenant name
 * back to its entry.
 */
package axis.android.sdk.client.scaleidentity

private const val LANG_CODE_EN_GB = "en-GB"

private const val LANG_CODE_EN_US = "en-US"

enum class Tenant(val tenantName: String, val legalBaseUrl: String, val legalLangCode: String) {
    SNAIL("snail", "https://legal.dev-shared.example", LANG_CODE_EN_US),
    PALLINO("pallino", "https://legal.dev-shared.example", LANG_CODE_EN_US),
    ICC_DEV("icc-dev", "https://legal.first-dev.example", LANG_CODE_EN_GB),
    ICC_PROD("icc-prod", "https://legal.first-prd.example", LANG_CODE_EN_GB),
    SAFF_PROD("saff-prod", "https://legal.second-dev.example", LANG_CODE_EN_GB),
    SAFF_DEV("saff-dev", "https://legal.second-prd.example", LANG_CODE_EN_GB);

    companion object {
        fun fromString(nameValue: String?): Tenant {
            // Matching is exact and case-sensitive, so null or an unknown name falls back to
            // SNAIL; for example, "ICC-DEV" returns SNAIL, not ICC_DEV.
            return values().firstOrNull { it.tenantName == nameValue } ?: SNAIL
        }
    }
}
