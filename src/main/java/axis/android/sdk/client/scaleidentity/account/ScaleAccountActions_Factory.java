/*
 * Creates ScaleAccountActions from six dependencies: the IAM service, the legals service, the
 * account model, the session manager, the profile actions and the preference store manager. The
 * constructor only stores the six providers, so nothing is resolved until get is called. get then
 * asks every provider once, in constructor-parameter order, and forwards the results to
 * newInstance, which calls the ScaleAccountActions constructor. Each get yields a new object.
 * Whether its dependencies are shared with other objects depends on what each provider returns.
 */
package axis.android.sdk.client.scaleidentity.account;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ScaleProfileActions;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import com.renrovo.android.forge.legals.ForgeLegalsService;
import com.renrovo.android.iam.scale.ScaleIAMService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleAccountActions_Factory implements Factory<ScaleAccountActions> {
  private final Provider<ScaleIAMService> scaleIAMServiceProvider;

  private final Provider<ForgeLegalsService> forgeLegalsServiceProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ScaleProfileActions> profileActionsProvider;

  private final Provider<PreferenceStoreManager> storeManagerProvider;

  /**
   * Providers are kept instead of their values, so creating this factory does not force any
   * dependency to be created.
   */
  public ScaleAccountActions_Factory(Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<ForgeLegalsService> forgeLegalsServiceProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScaleProfileActions> profileActionsProvider,
      Provider<PreferenceStoreManager> storeManagerProvider) {
    this.scaleIAMServiceProvider = scaleIAMServiceProvider;
    this.forgeLegalsServiceProvider = forgeLegalsServiceProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public ScaleAccountActions get() {
    // Each provider is called exactly once per get, from left to right. A provider that creates
    // new instances therefore produces one per ScaleAccountActions.
    return newInstance(scaleIAMServiceProvider.get(), forgeLegalsServiceProvider.get(), accountModelProvider.get(), sessionManagerProvider.get(), profileActionsProvider.get(), storeManagerProvider.get());
  }

  public static ScaleAccountActions_Factory create(Provider<ScaleIAMService> scaleIAMServiceProvider,
      Provider<ForgeLegalsService> forgeLegalsServiceProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScaleProfileActions> profileActionsProvider,
      Provider<PreferenceStoreManager> storeManagerProvider) {
    return new ScaleAccountActions_Factory(scaleIAMServiceProvider, forgeLegalsServiceProvider, accountModelProvider, sessionManagerProvider, profileActionsProvider, storeManagerProvider);
  }

  /**
   * Static, so code that already holds the six instances can build ScaleAccountActions without
   * wrapping them in providers. get also goes through here, which keeps construction in one place.
   */
  public static ScaleAccountActions newInstance(ScaleIAMService scaleIAMService,
      ForgeLegalsService forgeLegalsService, AccountModel accountModel,
      SessionManager sessionManager, ScaleProfileActions profileActions,
      PreferenceStoreManager storeManager) {
    return new ScaleAccountActions(scaleIAMService, forgeLegalsService, accountModel, sessionManager, profileActions, storeManager);
  }
}
