/*
 * Supplies a RemainingStorageRule for injection by calling
 * DownloadModule.provideRemainingStorageRule and rejecting a null result, so whatever the module
 * returns on that call is what get returns.
 */
package axis.android.sdk.app.downloads.di;

import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideRemainingStorageRuleFactory implements Factory<RemainingStorageRule> {
  private final DownloadModule module;

  public DownloadModule_ProvideRemainingStorageRuleFactory(DownloadModule module) {
    this.module = module;
  }

  @Override
  public RemainingStorageRule get() {
    return provideRemainingStorageRule(module);
  }

  public static DownloadModule_ProvideRemainingStorageRuleFactory create(DownloadModule module) {
    return new DownloadModule_ProvideRemainingStorageRuleFactory(module);
  }

  /**
   * Static form for callers that already hold the module; checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null.
   */
  public static RemainingStorageRule provideRemainingStorageRule(DownloadModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemainingStorageRule());
  }
}
