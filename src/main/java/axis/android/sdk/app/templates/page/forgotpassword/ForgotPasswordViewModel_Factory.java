/*
 * Builds ForgotPasswordViewModel instances from two providers. get pulls a ContentActions and a
 * ConnectivityModel and passes them to newInstance, which calls the constructor; create wraps the
 * providers into a factory.
 */
package axis.android.sdk.app.templates.page.forgotpassword;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public ForgotPasswordViewModel_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Both arguments are fetched again on each get, so whether view models share them depends on
    // what the providers return.
    return newInstance(contentActionsProvider.get(), connectivityModelProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new ForgotPasswordViewModel_Factory(contentActionsProvider, connectivityModelProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct the view model without providers.
   */
  public static ForgotPasswordViewModel newInstance(ContentActions contentActions,
      ConnectivityModel connectivityModel) {
    return new ForgotPasswordViewModel(contentActions, connectivityModel);
  }
}
