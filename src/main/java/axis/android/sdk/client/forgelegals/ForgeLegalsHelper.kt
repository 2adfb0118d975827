/*
 * Builds a LegalsConfig from a base URL with logging turned off, and wraps a given config in a
 * ForgeLegalsService. Callers get the config first and then pass it to the service method.
 */
package axis.android.sdk.client.forgelegals

import com.renrovo.android.forge.legals.ForgeLegalsService
import com.renrovo.android.forge.legals.model.LegalsConfig

object ForgeLegalsHelper {

    fun getForgeLegalsConfig(environment: String): LegalsConfig? {
        // When the axis.api.base system property is set, it overrides the environment. Otherwise
        // only the exact string prod picks the production host, and any other value, including a
        // typo, picks the dev host.
        val baseUrl: String = System.getProperty("axis.api.base") ?: if (environment == "prod") {
            "https://legals-api.prod.example"
        } else {
            "https://legals-api.dev.example"
        }

        return LegalsConfig.Builder(baseUrl).setLogEnabled(false).build()
    }

    fun getForgeLegalsService(config: LegalsConfig): ForgeLegalsService? {
        return ForgeLegalsService(config)
    }

}
