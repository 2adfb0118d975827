/*
 * Supplies a DownloadDao by taking a DownloadDatabase from its provider and passing it to
 * DownloadModule.providesDownloadDao. The database is resolved inside get, not in the constructor,
 * so building this factory creates no database.
 */
package axis.android.sdk.app.downloads.di;

import axis.android.sdk.downloads.db.DownloadDatabase;
import axis.android.sdk.downloads.db.dao.DownloadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadDaoFactory implements Factory<DownloadDao> {
  private final DownloadModule module;

  private final Provider<DownloadDatabase> downloadDatabaseProvider;

  public DownloadModule_ProvidesDownloadDaoFactory(DownloadModule module,
      Provider<DownloadDatabase> downloadDatabaseProvider) {
    this.module = module;
    this.downloadDatabaseProvider = downloadDatabaseProvider;
  }

  @Override
  public DownloadDao get() {
    // The database provider is asked again on every call, so whether each DAO shares one database
    // depends on how that provider is scoped.
    return providesDownloadDao(module, downloadDatabaseProvider.get());
  }

  public static DownloadModule_ProvidesDownloadDaoFactory create(DownloadModule module,
      Provider<DownloadDatabase> downloadDatabaseProvider) {
    return new DownloadModule_ProvidesDownloadDaoFactory(module, downloadDatabaseProvider);
  }

  public static DownloadDao providesDownloadDao(DownloadModule instance,
      DownloadDatabase downloadDatabase) {
    // A null DAO from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadDao(downloadDatabase));
  }
}
