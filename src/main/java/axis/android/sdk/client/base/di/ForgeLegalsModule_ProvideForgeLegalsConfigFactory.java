/*
 * Exposes ForgeLegalsModule.provideForgeLegalsConfig as a Factory of LegalsConfig; get() and the
 * static helper both delegate to the module and reject a null result.
 */
package axis.android.sdk.client.base.di;

import com.renrovo.android.forge.legals.model.LegalsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgeLegalsModule_ProvideForgeLegalsConfigFactory implements Factory<LegalsConfig> {
  private final ForgeLegalsModule module;

  // Only the module is held, because the config method takes no dependencies; the module passed in
  // must be non-null before get() is called.
  public ForgeLegalsModule_ProvideForgeLegalsConfigFactory(ForgeLegalsModule module) {
    this.module = module;
  }

  @Override
  public LegalsConfig get() {
    return provideForgeLegalsConfig(module);
  }

  public static ForgeLegalsModule_ProvideForgeLegalsConfigFactory create(ForgeLegalsModule module) {
    return new ForgeLegalsModule_ProvideForgeLegalsConfigFactory(module);
  }

  public static LegalsConfig provideForgeLegalsConfig(ForgeLegalsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgeLegalsConfig());
  }
}
