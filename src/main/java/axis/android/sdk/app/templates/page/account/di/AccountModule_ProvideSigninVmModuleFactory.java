/*
 * Builds a SigninViewModel on demand by asking an AccountModule to provide it from four
 * dependencies. get() resolves each dependency from its Provider at call time and hands the values
 * to the static provideSigninVmModule, which calls the module and rejects a null result. The
 * module instance is fixed at construction, while the four dependencies are fetched anew on every
 * get().
 */
package axis.android.sdk.app.templates.page.account.di;

import axis.android.sdk.app.templates.page.signin.SigninViewModel;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSigninVmModuleFactory implements Factory<SigninViewModel> {
  /**
   * Module whose provideSigninVmModule method does the actual construction; it is held directly,
   * not through a Provider, so every get() uses this same module object.
   */
  private final AccountModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<RecentSearchesController> recentSearchesControllerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AccountModule_ProvideSigninVmModuleFactory(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<RecentSearchesController> recentSearchesControllerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.recentSearchesControllerProvider = recentSearchesControllerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public SigninViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order content
    // actions, connectivity, recent searches, feature flags; whether each returns a shared or new
    // object depends on how that binding is scoped.
    return provideSigninVmModule(module, contentActionsProvider.get(), connectivityModelProvider.get(), recentSearchesControllerProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it performs no resolution, so no dependency is fetched
   * until get() is called.
   */
  public static AccountModule_ProvideSigninVmModuleFactory create(AccountModule module,
      Provider<ContentActions> contentActionsProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<RecentSearchesController> recentSearchesControllerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AccountModule_ProvideSigninVmModuleFactory(module, contentActionsProvider, connectivityModelProvider, recentSearchesControllerProvider, featureFlagManagerProvider);
  }

  public static SigninViewModel provideSigninVmModule(AccountModule instance,
      ContentActions contentActions, ConnectivityModel connectivityModel,
      RecentSearchesController recentSearchesController, FeatureFlagManager featureFlagManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() never receive a null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideSigninVmModule(contentActions, connectivityModel, recentSearchesController, featureFlagManager));
  }
}
