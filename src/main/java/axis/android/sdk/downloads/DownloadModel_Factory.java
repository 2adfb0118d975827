/*
 * Dependency injection factory for DownloadModel. Each get() call takes a DAO from the provider
 * and builds a new model. create wraps a provider, and newInstance builds the model directly from
 * a given DAO. Any reuse of one instance comes from the injector's scoping, not from this factory.
 */
package axis.android.sdk.downloads;

import axis.android.sdk.downloads.db.dao.DownloadDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final Provider<DownloadDao> downloadDaoProvider;

  public DownloadModel_Factory(Provider<DownloadDao> downloadDaoProvider) {
    this.downloadDaoProvider = downloadDaoProvider;
  }

  @Override
  public DownloadModel get() {
    return newInstance(downloadDaoProvider.get());
  }

  public static DownloadModel_Factory create(Provider<DownloadDao> downloadDaoProvider) {
    return new DownloadModel_Factory(downloadDaoProvider);
  }

  public static DownloadModel newInstance(DownloadDao downloadDao) {
    return new DownloadModel(downloadDao);
  }
}
