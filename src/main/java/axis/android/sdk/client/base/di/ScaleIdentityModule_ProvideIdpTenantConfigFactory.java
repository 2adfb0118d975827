/*
 * Exposes ScaleIdentityModule.provideIdpTenantConfig as a Factory of Config; it holds only the
 * module and calls the module method on every get().
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.iam.scale.models.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvideIdpTenantConfigFactory implements Factory<Config> {
  private final ScaleIdentityModule module;

  public ScaleIdentityModule_ProvideIdpTenantConfigFactory(ScaleIdentityModule module) {
    this.module = module;
  }

  @Override
  public Config get() {
    return provideIdpTenantConfig(module);
  }

  public static ScaleIdentityModule_ProvideIdpTenantConfigFactory create(ScaleIdentityModule module) {
    return new ScaleIdentityModule_ProvideIdpTenantConfigFactory(module);
  }

  public static Config provideIdpTenantConfig(ScaleIdentityModule instance) {
    // Config here is the type imported from the iam scale models package; the check throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIdpTenantConfig());
  }
}
