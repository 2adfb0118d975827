/*
 * Dagger factory for CsHeaderHelper that holds providers for the Android Context and the
 * ConfigModel, and on each get resolves both and passes them to newInstance.
 */
package axis.android.sdk.client.ui.pageentry.cs;

import android.content.Context;

import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CsHeaderHelper_Factory implements Factory<CsHeaderHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigModel> configModelProvider;

  public CsHeaderHelper_Factory(Provider<Context> contextProvider,
      Provider<ConfigModel> configModelProvider) {
    this.contextProvider = contextProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public CsHeaderHelper get() {
    // Both dependencies are looked up at call time rather than when the factory is constructed.
    return newInstance(contextProvider.get(), configModelProvider.get());
  }

  public static CsHeaderHelper_Factory create(Provider<Context> contextProvider,
      Provider<ConfigModel> configModelProvider) {
    return new CsHeaderHelper_Factory(contextProvider, configModelProvider);
  }

  public static CsHeaderHelper newInstance(Context context, ConfigModel configModel) {
    return new CsHeaderHelper(context, configModel);
  }
}
