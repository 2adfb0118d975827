/*
 * Builds a DownloadProviderIdMapper by passing an AccountContentHelper to
 * DownloadModule.providesDownloadProviderMapper and rejecting a null result. The mapper it yields
 * is one of the inputs of the ExoPlayerDownloadContext factory in this package, which also takes
 * the AccountContentHelper itself.
 */
package axis.android.sdk.app.downloads.di;

import axis.android.sdk.app.downloads.DownloadProviderIdMapper;
import axis.android.sdk.client.account.AccountContentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadProviderMapperFactory implements Factory<DownloadProviderIdMapper> {
  private final DownloadModule module;

  /**
   * Held as a Provider rather than an instance, so the helper is looked up only when get runs and
   * not when this factory is constructed.
   */
  private final Provider<AccountContentHelper> accountContentHelperProvider;

  public DownloadModule_ProvidesDownloadProviderMapperFactory(DownloadModule module,
      Provider<AccountContentHelper> accountContentHelperProvider) {
    this.module = module;
    this.accountContentHelperProvider = accountContentHelperProvider;
  }

  @Override
  public DownloadProviderIdMapper get() {
    return providesDownloadProviderMapper(module, accountContentHelperProvider.get());
  }

  public static DownloadModule_ProvidesDownloadProviderMapperFactory create(
      DownloadModule module, Provider<AccountContentHelper> accountContentHelperProvider) {
    return new DownloadModule_ProvidesDownloadProviderMapperFactory(module, accountContentHelperProvider);
  }

  public static DownloadProviderIdMapper providesDownloadProviderMapper(DownloadModule instance,
      AccountContentHelper accountContentHelper) {
    // Throws a NullPointerException if the module returns no mapper.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadProviderMapper(accountContentHelper));
  }
}
