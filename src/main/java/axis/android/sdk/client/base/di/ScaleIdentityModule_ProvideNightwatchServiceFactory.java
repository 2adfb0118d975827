/*
 * Builds a NightwatchApiService from two inputs, an NwConfig and a TokenResolver, each read from
 * its own provider and passed to ScaleIdentityModule.provideNightwatchService. Its inputs match
 * the outputs of the NwConfig and token resolver factories in this package, and that resolver is
 * in turn built from a ScaleIAMService.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.nightwatch.NightwatchApiService;
import com.renrovo.android.nightwatch.models.NwConfig;
import com.renrovo.android.nightwatch.models.TokenResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvideNightwatchServiceFactory implements Factory<NightwatchApiService> {
  private final ScaleIdentityModule module;

  private final Provider<NwConfig> configProvider;

  private final Provider<TokenResolver> tokenResolverProvider;

  public ScaleIdentityModule_ProvideNightwatchServiceFactory(ScaleIdentityModule module,
      Provider<NwConfig> configProvider, Provider<TokenResolver> tokenResolverProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.tokenResolverProvider = tokenResolverProvider;
  }

  @Override
  public NightwatchApiService get() {
    // The config is read before the token resolver, and both are fetched anew on every get().
    return provideNightwatchService(module, configProvider.get(), tokenResolverProvider.get());
  }

  public static ScaleIdentityModule_ProvideNightwatchServiceFactory create(
      ScaleIdentityModule module, Provider<NwConfig> configProvider,
      Provider<TokenResolver> tokenResolverProvider) {
    return new ScaleIdentityModule_ProvideNightwatchServiceFactory(module, configProvider, tokenResolverProvider);
  }

  public static NightwatchApiService provideNightwatchService(ScaleIdentityModule instance,
      NwConfig config, TokenResolver tokenResolver) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNightwatchService(config, tokenResolver));
  }
}
