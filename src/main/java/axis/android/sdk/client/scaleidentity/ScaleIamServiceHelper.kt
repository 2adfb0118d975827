/*
 * Loads a tenant Config from a bundled JSON asset chosen by environment and builds a
 * ScaleIAMService from it.
 */
package axis.android.sdk.client.scaleidentity

import android.content.Context

import axis.android.sdk.common.util.FileUtils

import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.iam.scale.models.Config
import com.google.gson.Gson

object ScaleIamServiceHelper {
    fun getIdpTenantConfig(context: Context, environment: String):Config {
        // Only the exact string "prod" selects the prod file; any other value, such as "PROD" or
        // "staging", loads the dev config.
        val tenantConfigFileName = if (environment == "prod") {
            "scaleTenantConfig/saff-prod-tenant-config.json"
        } else {
            "scaleTenantConfig/saff-dev-tenant-config.json"
        }
        // Gson fills Config reflectively from the JSON field names.
        return Gson().fromJson(FileUtils.readAssetString(context, tenantConfigFileName), Config::class.java)
    }

    fun getScaleIamService(context: Context, config: Config):ScaleIAMService {
        return ScaleIAMService(
            context,
            config
        )
    }
}
