/*
 * Creates RegistrationViewModelNative objects purely by constructor injection from content actions
 * and connectivity providers. Unlike ListDetailViewModel_Factory, it has no member injection step
 * afterwards.
 */
package axis.android.sdk.app.templates.page.registration;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModelNative_Factory implements Factory<RegistrationViewModelNative> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public RegistrationViewModelNative_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  /**
   * Resolves both providers and builds a fresh view model with new on every call. If a provider
   * throws, no instance is built.
   */
  @Override
  public RegistrationViewModelNative get() {
    return newInstance(contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static RegistrationViewModelNative_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new RegistrationViewModelNative_Factory(contentActionsProvider, connectivityModelProvider);
  }

  /**
   * Direct construction helper. The argument order is content actions, then connectivity model.
   */
  public static RegistrationViewModelNative newInstance(ContentActions contentActions,
      ConnectivityModel connectivityModel) {
    return new RegistrationViewModelNative(contentActions, connectivityModel);
  }
}
