/*
 * Exposes the module's DatabaseProvider to Dagger. get() takes a Context from its provider, calls
 * providesDatabaseProvider and rejects a null result. In the code shown, the cache factory and the
 * download manager factory both depend on this binding.
 */
package axis.android.sdk.downloads.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory implements Factory<DatabaseProvider> {
  private final ExoPlayerDownloadModule module;

  private final Provider<Context> contextProvider;

  public ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory(ExoPlayerDownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    // The context is fetched and the module method runs on every call. Any reuse of one instance
    // has to come from outside this class.
    return providesDatabaseProvider(module, contextProvider.get());
  }

  public static ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory create(
      ExoPlayerDownloadModule module, Provider<Context> contextProvider) {
    return new ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory(module, contextProvider);
  }

  public static DatabaseProvider providesDatabaseProvider(ExoPlayerDownloadModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDatabaseProvider(context));
  }
}
