/*
 * Supplies AccountContentHelper objects to Dagger. create stores the account actions and profile
 * actions providers, and get() asks each provider once and passes both values to newInstance,
 * which calls the constructor. newInstance needs no providers, so it can also be called with
 * objects already at hand.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AccountContentHelper from the account and profile actions on every get() call.
 */
public final class AccountContentHelper_Factory implements Factory<AccountContentHelper> {
  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  public AccountContentHelper_Factory(Provider<AccountActions> accountActionsProvider, Provider<ProfileActions> profileActionsProvider) {
    this.accountActionsProvider = accountActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
  }

  @Override
  public AccountContentHelper get() {
    // Account actions are resolved before profile actions, in the constructor's order. An
    // exception from either provider leaves get() without a result.
    return newInstance(accountActionsProvider.get(), profileActionsProvider.get());
  }

  public static AccountContentHelper_Factory create(Provider<AccountActions> accountActionsProvider, Provider<ProfileActions> profileActionsProvider) {
    return new AccountContentHelper_Factory(accountActionsProvider, profileActionsProvider);
  }

  public static AccountContentHelper newInstance(AccountActions accountActions, ProfileActions profileActions) {
    return new AccountContentHelper(accountActions, profileActions);
  }
}
