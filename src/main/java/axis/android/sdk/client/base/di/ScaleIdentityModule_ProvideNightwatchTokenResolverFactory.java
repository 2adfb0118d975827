/*
 * Produces a TokenResolver from a ScaleIAMService by way of
 * ScaleIdentityModule.provideNightwatchTokenResolver. Its output is the resolver input of the
 * NightwatchApiService factory, and its input matches the ScaleIAMService factory, which needs the
 * tenant Config, so when wired that way a resolver exists only once that config and service can be
 * built.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.iam.scale.ScaleIAMService;
import com.renrovo.android.nightwatch.models.TokenResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvideNightwatchTokenResolverFactory implements Factory<TokenResolver> {
  private final ScaleIdentityModule module;

  private final Provider<ScaleIAMService> scaleIAMServiceProvider;

  public ScaleIdentityModule_ProvideNightwatchTokenResolverFactory(ScaleIdentityModule module,
      Provider<ScaleIAMService> scaleIAMServiceProvider) {
    this.module = module;
    this.scaleIAMServiceProvider = scaleIAMServiceProvider;
  }

  @Override
  public TokenResolver get() {
    // The service provider is called on every get(), and the module alone decides how the resolver
    // uses that service.
    return provideNightwatchTokenResolver(module, scaleIAMServiceProvider.get());
  }

  public static ScaleIdentityModule_ProvideNightwatchTokenResolverFactory create(
      ScaleIdentityModule module, Provider<ScaleIAMService> scaleIAMServiceProvider) {
    return new ScaleIdentityModule_ProvideNightwatchTokenResolverFactory(module, scaleIAMServiceProvider);
  }

  public static TokenResolver provideNightwatchTokenResolver(ScaleIdentityModule instance,
      ScaleIAMService scaleIAMService) {
    return Preconditions.checkNotNullFromProvides(instance.provideNightwatchTokenResolver(scaleIAMService));
  }
}
