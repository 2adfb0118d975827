/*
 * Exposes ScaleIdentityModule.provideNightwatchConfig as a Factory of NwConfig; the config method
 * needs no inputs, so only the module is stored.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.nightwatch.models.NwConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvideNightwatchConfigFactory implements Factory<NwConfig> {
  private final ScaleIdentityModule module;

  public ScaleIdentityModule_ProvideNightwatchConfigFactory(ScaleIdentityModule module) {
    this.module = module;
  }

  @Override
  public NwConfig get() {
    // Each call delegates again, so whether the same NwConfig comes back is decided by the module
    // method, not by this factory.
    return provideNightwatchConfig(module);
  }

  public static ScaleIdentityModule_ProvideNightwatchConfigFactory create(
      ScaleIdentityModule module) {
    return new ScaleIdentityModule_ProvideNightwatchConfigFactory(module);
  }

  public static NwConfig provideNightwatchConfig(ScaleIdentityModule instance) {
    // A null config from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNightwatchConfig());
  }
}
