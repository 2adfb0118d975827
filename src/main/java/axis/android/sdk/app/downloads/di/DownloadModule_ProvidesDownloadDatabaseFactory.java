/*
 * Supplies the DownloadDatabase by handing a Context from its provider to
 * DownloadModule.providesDownloadDatabase and checking the result for null. Its output has the
 * type the DownloadDao factory in this package asks its own provider for.
 */
package axis.android.sdk.app.downloads.di;

import android.content.Context;

import axis.android.sdk.downloads.db.DownloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadDatabaseFactory implements Factory<DownloadDatabase> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesDownloadDatabaseFactory(DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadDatabase get() {
    // The Context is fetched only when get runs, so no database is built until one is first
    // requested.
    return providesDownloadDatabase(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesDownloadDatabaseFactory create(DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesDownloadDatabaseFactory(module, contextProvider);
  }

  public static DownloadDatabase providesDownloadDatabase(DownloadModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadDatabase(context));
  }
}
