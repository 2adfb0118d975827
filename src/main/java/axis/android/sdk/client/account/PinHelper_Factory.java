/*
 * Supplies PinHelper objects to Dagger from a single AccountActions provider. get() resolves it
 * and newInstance calls the constructor, so each get() returns a new PinHelper.
 */
package axis.android.sdk.client.account;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PinHelper around the account actions on every get() call.
 */
public final class PinHelper_Factory implements Factory<PinHelper> {
  private final Provider<AccountActions> accountActionsProvider;

  public PinHelper_Factory(Provider<AccountActions> accountActionsProvider) {
    this.accountActionsProvider = accountActionsProvider;
  }

  @Override
  public PinHelper get() {
    // The provider is asked on every call, not once when the factory is built.
    return newInstance(accountActionsProvider.get());
  }

  public static PinHelper_Factory create(Provider<AccountActions> accountActionsProvider) {
    return new PinHelper_Factory(accountActionsProvider);
  }

  public static PinHelper newInstance(AccountActions accountActions) {
    return new PinHelper(accountActions);
  }
}
