/*
 * Dagger module that builds one legals config for the environment given at construction, then
 * feeds that config into the helper to create the single legals service. Both providers use !!, so
 * a null from the helper throws when the value is first injected.
 */
package axis.android.sdk.client.base.di

import axis.android.sdk.client.forgelegals.ForgeLegalsHelper
import com.renrovo.android.forge.legals.ForgeLegalsService
import com.renrovo.android.forge.legals.model.LegalsConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ForgeLegalsModule(private val environment: String) {

    @Provides
    @Singleton
    fun provideForgeLegalsConfig(): LegalsConfig = ForgeLegalsHelper.getForgeLegalsConfig(environment)!!

    @Provides
    @Singleton
    fun providesForgeLegalsService(config: LegalsConfig): ForgeLegalsService {
        return ForgeLegalsHelper.getForgeLegalsService(config)!!
    }
}
