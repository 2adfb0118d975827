/*
 * Creates ScaleManageAccountViewModel objects from a connectivity model and content actions. get
 * asks both Providers in that order, then newInstance invokes the constructor. Each call therefore
 * yields a distinct view model, while its dependencies are whatever the Providers supply.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleManageAccountViewModel_Factory implements Factory<ScaleManageAccountViewModel> {
  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public ScaleManageAccountViewModel_Factory(
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.connectivityModelProvider = connectivityModelProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public ScaleManageAccountViewModel get() {
    return newInstance(connectivityModelProvider.get(), contentActionsProvider.get());
  }

  /**
   * create and the public constructor are interchangeable. Neither checks its Providers, so a null
   * Provider only fails with a NullPointerException once get runs.
   */
  public static ScaleManageAccountViewModel_Factory create(
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider) {
    return new ScaleManageAccountViewModel_Factory(connectivityModelProvider, contentActionsProvider);
  }

  public static ScaleManageAccountViewModel newInstance(ConnectivityModel connectivityModel,
      ContentActions contentActions) {
    return new ScaleManageAccountViewModel(connectivityModel, contentActions);
  }
}
