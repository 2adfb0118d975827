/*
 * Supplies EntitlementsService objects to Dagger from four providers: the account model, profile
 * actions, session manager and config model. create only stores them. get() resolves each one, and
 * newInstance passes the four values, in that order, to the EntitlementsService constructor.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EntitlementsService on every get() call. The config model provider may still be a
 * placeholder when this factory is created; it is only asked in get().
 */
public final class EntitlementsService_Factory implements Factory<EntitlementsService> {
  private final Provider<AccountModel> accountModelProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ConfigModel> configModelProvider;

  public EntitlementsService_Factory(Provider<AccountModel> accountModelProvider, Provider<ProfileActions> profileActionsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfigModel> configModelProvider) {
    this.accountModelProvider = accountModelProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configModelProvider = configModelProvider;
  }

  @Override
  public EntitlementsService get() {
    // Providers are asked in the constructor's order, so if an earlier one throws, the later ones
    // are never asked.
    return newInstance(accountModelProvider.get(), profileActionsProvider.get(), sessionManagerProvider.get(), configModelProvider.get());
  }

  public static EntitlementsService_Factory create(Provider<AccountModel> accountModelProvider, Provider<ProfileActions> profileActionsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfigModel> configModelProvider) {
    return new EntitlementsService_Factory(accountModelProvider, profileActionsProvider, sessionManagerProvider, configModelProvider);
  }

  /**
   * Usable without providers to build the service from ready objects. The four parameter types all
   * differ, so arguments in the wrong order fail to compile.
   */
  public static EntitlementsService newInstance(AccountModel accountModel, ProfileActions profileActions, SessionManager sessionManager, ConfigModel configModel) {
    return new EntitlementsService(accountModel, profileActions, sessionManager, configModel);
  }
}
