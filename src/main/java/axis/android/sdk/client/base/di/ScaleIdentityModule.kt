/*
 * Dagger module that wires identity and profile services from the context, base URL and
 * environment given at construction. The helper builds the IAM config from the context and
 * environment, and that config becomes the IAM service. The same service backs the token resolver,
 * which joins a base-URL config to build the Nightwatch API service. The profile actions binding
 * picks one of two implementations from a feature flag. Its parameters include both the IAM and
 * the Nightwatch service, so Dagger builds that whole graph whichever branch is taken.
 */
package axis.android.sdk.client.base.di

import android.content.Context
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.account.profile.RocketProfileActions
import axis.android.sdk.client.account.profile.ScaleProfileActions
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlag
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.scaleidentity.NightwatchTokenResolver
import axis.android.sdk.client.scaleidentity.ScaleIamServiceHelper
import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.nightwatch.NightwatchApiService
import com.renrovo.android.nightwatch.models.NwConfig
import com.renrovo.android.nightwatch.models.TokenResolver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ScaleIdentityModule(
        private val applicationContext: Context,
        private val baseUrl: String,
        private val environment: String
) {

    @Provides
    @Singleton
    fun provideProfileActions(
            apiHandler: ApiHandler,
            sessionManager: SessionManager,
            profileModel: ProfileModel,
            accountModel: AccountModel,
            authActions: AuthActions,
            nightwatchApiService: NightwatchApiService,
            scaleIAMService: ScaleIAMService,
            featureFlagManager: FeatureFlagManager): ProfileActions {
        // The flag is read only when this singleton is first provided, so a later flag change does
        // not swap the implementation within the same component.
        return when {
            featureFlagManager.isEnabled(FeatureFlag.SCALE_IDENTITY_AND_ACCOUNTS) -> ScaleProfileActions(
                    nightwatchApiService, scaleIAMService, profileModel, accountModel, sessionManager, featureFlagManager)
            else -> RocketProfileActions(
                    apiHandler, sessionManager, profileModel, accountModel, authActions, featureFlagManager)
        }
    }

    @Provides
    @Singleton
    fun provideIdpTenantConfig(): Config {
        return ScaleIamServiceHelper.getIdpTenantConfig(applicationContext, environment)
    }

    @Provides
    @Singleton
    fun providesScaleIamService(config: Config): ScaleIAMService {
        return ScaleIamServiceHelper.getScaleIamService(applicationContext, config)
    }

    @Provides
    @Singleton
    fun provideNightwatchConfig(): NwConfig {
        return NwConfig.Builder(baseUrl).setLogEnabled(false).build()
    }

    @Provides
    @Singleton
    fun provideNightwatchTokenResolver(scaleIAMService: ScaleIAMService): TokenResolver {
        // The resolver is built on the same singleton IAM service instance that is also handed to
        // the profile actions.
        return NightwatchTokenResolver(scaleIAMService)
    }

    @Provides
    @Singleton
    fun provideNightwatchService(config: NwConfig, tokenResolver: TokenResolver): NightwatchApiService {
        // Both the config and the resolver are singletons, so every consumer shares one API
        // service built from them.
        return NightwatchApiService(config, tokenResolver)
    }
}
