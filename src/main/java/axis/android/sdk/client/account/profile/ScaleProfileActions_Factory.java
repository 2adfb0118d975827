/*
 * Supplies ScaleProfileActions for dependency injection from six dependencies: a
 * NightwatchApiService, a ScaleIAMService, a ProfileModel, an AccountModel, a SessionManager and a
 * FeatureFlagManager. Unlike RocketProfileActions_Factory, it takes no ApiHandler or AuthActions.
 * Providers are resolved only inside get(), which hands the values to newInstance and so to the
 * ScaleProfileActions constructor. Nothing is cached, so every call yields a new object.
 */
package axis.android.sdk.client.account.profile;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.FeatureFlagManager;

import com.renrovo.android.iam.scale.ScaleIAMService;
import com.renrovo.android.nightwatch.NightwatchApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleProfileActions_Factory implements Factory<ScaleProfileActions> {
  private final Provider<NightwatchApiService> nightwatchApiServiceProvider;

  private final Provider<ScaleIAMService> scaleIAMServiceProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ScaleProfileActions_Factory(Provider<NightwatchApiService> nightwatchApiServiceProvider,
      Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.nightwatchApiServiceProvider = nightwatchApiServiceProvider;
    this.scaleIAMServiceProvider = scaleIAMServiceProvider;
    this.profileModelProvider = profileModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ScaleProfileActions get() {
    // Providers are queried left to right in parameter order, with the two service providers
    // first; a failure in one stops the remaining providers from being queried.
    return newInstance(nightwatchApiServiceProvider.get(), scaleIAMServiceProvider.get(), profileModelProvider.get(), accountModelProvider.get(), sessionManagerProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Forwards all six providers unchanged to the constructor; none of them is resolved until get()
   * is called.
   */
  public static ScaleProfileActions_Factory create(
      Provider<NightwatchApiService> nightwatchApiServiceProvider,
      Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ScaleProfileActions_Factory(nightwatchApiServiceProvider, scaleIAMServiceProvider, profileModelProvider, accountModelProvider, sessionManagerProvider, featureFlagManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies. The parameter
   * order must match the ScaleProfileActions constructor, which, unlike the Rocket variant, puts
   * the session manager after the two models.
   */
  public static ScaleProfileActions newInstance(NightwatchApiService nightwatchApiService,
      ScaleIAMService scaleIAMService, ProfileModel profileModel, AccountModel accountModel,
      SessionManager sessionManager, FeatureFlagManager featureFlagManager) {
    return new ScaleProfileActions(nightwatchApiService, scaleIAMService, profileModel, accountModel, sessionManager, featureFlagManager);
  }
}
