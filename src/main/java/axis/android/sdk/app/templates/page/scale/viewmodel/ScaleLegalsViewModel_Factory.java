/*
 * Builds ScaleLegalsViewModel instances from a connectivity model and content actions. Each get
 * call pulls one value from each Provider, connectivity first, and passes both to newInstance.
 * newInstance calls the constructor, so every get returns a new view model. It can also be called
 * directly with values already at hand, which skips the Providers.
 */
package axis.android.sdk.app.templates.page.scale.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleLegalsViewModel_Factory implements Factory<ScaleLegalsViewModel> {
  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public ScaleLegalsViewModel_Factory(Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.connectivityModelProvider = connectivityModelProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public ScaleLegalsViewModel get() {
    // Whether two view models share the same connectivity model or content actions depends on what
    // the Providers return, not on this class.
    return newInstance(connectivityModelProvider.get(), contentActionsProvider.get());
  }

  public static ScaleLegalsViewModel_Factory create(
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ContentActions> contentActionsProvider) {
    return new ScaleLegalsViewModel_Factory(connectivityModelProvider, contentActionsProvider);
  }

  public static ScaleLegalsViewModel newInstance(ConnectivityModel connectivityModel,
      ContentActions contentActions) {
    return new ScaleLegalsViewModel(connectivityModel, contentActions);
  }
}
