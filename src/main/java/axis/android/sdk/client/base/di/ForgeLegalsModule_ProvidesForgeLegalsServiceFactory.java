/*
 * Produces a ForgeLegalsService by first resolving a LegalsConfig from its provider and then
 * passing it to ForgeLegalsModule.providesForgeLegalsService. The config provider is consulted on
 * every get(), so whether services share one config depends on the provider supplied at create
 * time.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.forge.legals.ForgeLegalsService;
import com.renrovo.android.forge.legals.model.LegalsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgeLegalsModule_ProvidesForgeLegalsServiceFactory implements Factory<ForgeLegalsService> {
  private final ForgeLegalsModule module;

  private final Provider<LegalsConfig> configProvider;

  public ForgeLegalsModule_ProvidesForgeLegalsServiceFactory(ForgeLegalsModule module,
      Provider<LegalsConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ForgeLegalsService get() {
    // The config is obtained before the module method runs; if the provider fails, no service is
    // built.
    return providesForgeLegalsService(module, configProvider.get());
  }

  public static ForgeLegalsModule_ProvidesForgeLegalsServiceFactory create(ForgeLegalsModule module,
      Provider<LegalsConfig> configProvider) {
    return new ForgeLegalsModule_ProvidesForgeLegalsServiceFactory(module, configProvider);
  }

  public static ForgeLegalsService providesForgeLegalsService(ForgeLegalsModule instance,
      LegalsConfig config) {
    // A null service from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesForgeLegalsService(config));
  }
}
