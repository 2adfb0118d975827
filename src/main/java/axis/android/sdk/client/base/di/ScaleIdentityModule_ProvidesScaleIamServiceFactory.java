/*
 * Builds a ScaleIAMService by reading the tenant Config from its provider and passing it to
 * ScaleIdentityModule.providesScaleIamService. The service type is the input of the TokenResolver
 * and ProfileActions factories, and each get() here repeats the config lookup and returns whatever
 * the module creates.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.iam.scale.ScaleIAMService;
import com.renrovo.android.iam.scale.models.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvidesScaleIamServiceFactory implements Factory<ScaleIAMService> {
  private final ScaleIdentityModule module;

  private final Provider<Config> configProvider;

  public ScaleIdentityModule_ProvidesScaleIamServiceFactory(ScaleIdentityModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ScaleIAMService get() {
    // If the config provider fails, the module method is never reached and no service is built.
    return providesScaleIamService(module, configProvider.get());
  }

  public static ScaleIdentityModule_ProvidesScaleIamServiceFactory create(
      ScaleIdentityModule module, Provider<Config> configProvider) {
    return new ScaleIdentityModule_ProvidesScaleIamServiceFactory(module, configProvider);
  }

  public static ScaleIAMService providesScaleIamService(ScaleIdentityModule instance,
      Config config) {
    // A null service from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesScaleIamService(config));
  }
}
