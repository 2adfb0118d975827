/*
 * Creates a new StartupViewModel each time get() is called, drawing a ConnectivityModel,
 * ContentActions and DownloadActions from the providers given to create. The static newInstance
 * runs the same constructor without providers, for callers that already hold the three
 * dependencies.
 */
package axis.android.sdk.app.startup.viewmodel;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get().
   */
  public StartupViewModel_Factory(Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.connectivityModelProvider = connectivityModelProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  @Override
  public StartupViewModel get() {
    // Providers are asked in field order, connectivity first. Each call returns whatever its
    // provider yields, so scoped bindings give shared objects and unscoped ones give fresh ones.
    return newInstance(connectivityModelProvider.get(), contentActionsProvider.get(), downloadActionsProvider.get());
  }

  public static StartupViewModel_Factory create(
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new StartupViewModel_Factory(connectivityModelProvider, contentActionsProvider, downloadActionsProvider);
  }

  public static StartupViewModel newInstance(ConnectivityModel connectivityModel,
      ContentActions contentActions, DownloadActions downloadActions) {
    return new StartupViewModel(connectivityModel, contentActions, downloadActions);
  }
}
