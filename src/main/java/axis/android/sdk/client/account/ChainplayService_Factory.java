/*
 * Supplies ChainplayService objects to Dagger. create stores providers for account actions,
 * profile actions and item actions. get() resolves each once and passes them through newInstance
 * to the constructor, which callers can also use directly with objects they already hold.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.itementry.ItemActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ChainplayService on every get() call, with no caching here.
 */
public final class ChainplayService_Factory implements Factory<ChainplayService> {
  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ItemActions> itemActionsProvider;

  public ChainplayService_Factory(Provider<AccountActions> accountActionsProvider, Provider<ProfileActions> profileActionsProvider, Provider<ItemActions> itemActionsProvider) {
    this.accountActionsProvider = accountActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.itemActionsProvider = itemActionsProvider;
  }

  @Override
  public ChainplayService get() {
    // Every call asks all three providers afresh, so the factory keeps no dependency between
    // calls. If a provider throws, no service is built.
    return newInstance(accountActionsProvider.get(), profileActionsProvider.get(), itemActionsProvider.get());
  }

  public static ChainplayService_Factory create(Provider<AccountActions> accountActionsProvider, Provider<ProfileActions> profileActionsProvider, Provider<ItemActions> itemActionsProvider) {
    return new ChainplayService_Factory(accountActionsProvider, profileActionsProvider, itemActionsProvider);
  }

  public static ChainplayService newInstance(AccountActions accountActions, ProfileActions profileActions, ItemActions itemActions) {
    return new ChainplayService(accountActions, profileActions, itemActions);
  }
}
