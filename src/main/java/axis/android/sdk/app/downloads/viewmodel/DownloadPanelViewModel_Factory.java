/*
 * Creates DownloadPanelViewModel instances from ContentActions, ConnectivityModel and
 * DownloadActions. get resolves the three providers and passes them to newInstance, which calls
 * the constructor directly, so every get returns a new view model. It provides the type the UI
 * module factory expects from its Provider of DownloadPanelViewModel.
 */
package axis.android.sdk.app.downloads.viewmodel;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPanelViewModel_Factory implements Factory<DownloadPanelViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  public DownloadPanelViewModel_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  @Override
  public DownloadPanelViewModel get() {
    // The providers are asked in order: content actions, connectivity model, then download
    // actions; an exception from one stops the later ones.
    return newInstance(contentActionsProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
  }

  public static DownloadPanelViewModel_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new DownloadPanelViewModel_Factory(contentActionsProvider, connectivityModelProvider, downloadActionsProvider);
  }

  /**
   * Unlike the module-backed factories, there is no null check here: the constructor receives its
   * arguments as given, and null handling is left to the view model.
   */
  public static DownloadPanelViewModel newInstance(ContentActions contentActions,
      ConnectivityModel connectivityModel, DownloadActions downloadActions) {
    return new DownloadPanelViewModel(contentActions, connectivityModel, downloadActions);
  }
}
