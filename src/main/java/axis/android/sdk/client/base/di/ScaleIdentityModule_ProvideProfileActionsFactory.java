/*
 * Assembles ProfileActions from eight dependencies, ApiHandler, SessionManager, ProfileModel,
 * AccountModel, AuthActions, NightwatchApiService, ScaleIAMService and FeatureFlagManager, each
 * supplied by a provider and passed to ScaleIdentityModule.provideProfileActions. Other factories
 * in this package produce ApiHandler, NightwatchApiService and ScaleIAMService, so when those are
 * the providers passed in, building ProfileActions pulls the whole chain behind them: URLs and
 * HTTP client for the handler, tenant config and IAM service, token resolver and Nightwatch
 * config. The factory stores only the module and the providers, never a built instance.
 */
package axis.android.sdk.client.base.di;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;

import com.renrovo.android.iam.scale.ScaleIAMService;
import com.renrovo.android.nightwatch.NightwatchApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScaleIdentityModule_ProvideProfileActionsFactory implements Factory<ProfileActions> {
  private final ScaleIdentityModule module;

  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<AuthActions> authActionsProvider;

  private final Provider<NightwatchApiService> nightwatchApiServiceProvider;

  private final Provider<ScaleIAMService> scaleIAMServiceProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  // The static create method takes the same arguments in the same order; adding a dependency means
  // extending the fields, this constructor, create, get and provideProfileActions together.
  public ScaleIdentityModule_ProvideProfileActionsFactory(ScaleIdentityModule module,
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider,
      Provider<NightwatchApiService> nightwatchApiServiceProvider,
      Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.module = module;
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileModelProvider = profileModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.authActionsProvider = authActionsProvider;
    this.nightwatchApiServiceProvider = nightwatchApiServiceProvider;
    this.scaleIAMServiceProvider = scaleIAMServiceProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ProfileActions get() {
    // All eight providers are read on every call, from apiHandler through featureFlagManager,
    // before the module method runs; an exception from any provider aborts the build and leaves
    // the later providers unread.
    return provideProfileActions(module, apiHandlerProvider.get(), sessionManagerProvider.get(), profileModelProvider.get(), accountModelProvider.get(), authActionsProvider.get(), nightwatchApiServiceProvider.get(), scaleIAMServiceProvider.get(), featureFlagManagerProvider.get());
  }

  public static ScaleIdentityModule_ProvideProfileActionsFactory create(ScaleIdentityModule module,
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider,
      Provider<NightwatchApiService> nightwatchApiServiceProvider,
      Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ScaleIdentityModule_ProvideProfileActionsFactory(module, apiHandlerProvider, sessionManagerProvider, profileModelProvider, accountModelProvider, authActionsProvider, nightwatchApiServiceProvider, scaleIAMServiceProvider, featureFlagManagerProvider);
  }

  // A caller that already holds the eight resolved values can call this directly and skip the
  // providers.
  public static ProfileActions provideProfileActions(ScaleIdentityModule instance,
      ApiHandler apiHandler, SessionManager sessionManager, ProfileModel profileModel,
      AccountModel accountModel, AuthActions authActions,
      NightwatchApiService nightwatchApiService, ScaleIAMService scaleIAMService,
      FeatureFlagManager featureFlagManager) {
    // The result passes through checkNotNullFromProvides, so a module method returning null fails
    // here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileActions(apiHandler, sessionManager, profileModel, accountModel, authActions, nightwatchApiService, scaleIAMService, featureFlagManager));
  }
}
