/*
 * Supplies AccountModel objects to Dagger. create stores providers for the profile model, config
 * model and session manager. get() resolves each of them and passes the three values through
 * newInstance to the AccountModel constructor. The factory itself caches nothing, so a second
 * get() on it builds a second AccountModel.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AccountModel on every get() call. The component wraps it in DoubleCheck, so the app
 * holds one.
 */
public final class AccountModel_Factory implements Factory<AccountModel> {
  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<ConfigModel> configModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AccountModel_Factory(Provider<ProfileModel> profileModelProvider, Provider<ConfigModel> configModelProvider, Provider<SessionManager> sessionManagerProvider) {
    this.profileModelProvider = profileModelProvider;
    this.configModelProvider = configModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AccountModel get() {
    // The providers are asked in constructor order: profile model, config model, then session
    // manager. Whether those dependencies are shared objects depends on how each provider is
    // scoped.
    return newInstance(profileModelProvider.get(), configModelProvider.get(), sessionManagerProvider.get());
  }

  public static AccountModel_Factory create(Provider<ProfileModel> profileModelProvider, Provider<ConfigModel> configModelProvider, Provider<SessionManager> sessionManagerProvider) {
    return new AccountModel_Factory(profileModelProvider, configModelProvider, sessionManagerProvider);
  }

  public static AccountModel newInstance(ProfileModel profileModel, ConfigModel configModel, SessionManager sessionManager) {
    return new AccountModel(profileModel, configModel, sessionManager);
  }
}
