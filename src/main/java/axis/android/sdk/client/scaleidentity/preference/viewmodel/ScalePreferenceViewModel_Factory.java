/*
 * Supplies ScalePreferenceViewModel objects. The factory keeps providers for ContentActions and
 * ConnectivityModel. get resolves both and passes them to newInstance, which constructs the view
 * model, so each get call returns a separate view model.
 */
package axis.android.sdk.client.scaleidentity.preference.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScalePreferenceViewModel_Factory implements Factory<ScalePreferenceViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public ScalePreferenceViewModel_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public ScalePreferenceViewModel get() {
    // ContentActions is resolved before ConnectivityModel, matching the order of the constructor's
    // parameters.
    return newInstance(contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static ScalePreferenceViewModel_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new ScalePreferenceViewModel_Factory(contentActionsProvider, connectivityModelProvider);
  }

  /**
   * Construction path for callers that already hold both dependencies; no providers are involved.
   */
  public static ScalePreferenceViewModel newInstance(ContentActions contentActions,
      ConnectivityModel connectivityModel) {
    return new ScalePreferenceViewModel(contentActions, connectivityModel);
  }
}
