/*
 * Builds ScaleActions for Dagger from two providers, one for profile actions and one for account
 * actions. get asks each provider for an instance and passes both to newInstance, which calls the
 * ScaleActions constructor. The static create and newInstance let callers build the factory, or
 * the object itself, without holding a factory instance.
 */
package axis.android.sdk.client.scaleidentity;

import axis.android.sdk.client.account.profile.ScaleProfileActions;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleActions_Factory implements Factory<ScaleActions> {
  private final Provider<ScaleProfileActions> scaleProfileActionsProvider;

  private final Provider<ScaleAccountActions> scaleAccountActionsProvider;

  public ScaleActions_Factory(Provider<ScaleProfileActions> scaleProfileActionsProvider,
      Provider<ScaleAccountActions> scaleAccountActionsProvider) {
    this.scaleProfileActionsProvider = scaleProfileActionsProvider;
    this.scaleAccountActionsProvider = scaleAccountActionsProvider;
  }

  @Override
  public ScaleActions get() {
    // The profile provider is asked before the account provider, so any work those providers do
    // happens in that order.
    return newInstance(scaleProfileActionsProvider.get(), scaleAccountActionsProvider.get());
  }

  public static ScaleActions_Factory create(Provider<ScaleProfileActions> scaleProfileActionsProvider,
      Provider<ScaleAccountActions> scaleAccountActionsProvider) {
    return new ScaleActions_Factory(scaleProfileActionsProvider, scaleAccountActionsProvider);
  }

  public static ScaleActions newInstance(ScaleProfileActions scaleProfileActions,
      ScaleAccountActions scaleAccountActions) {
    return new ScaleActions(scaleProfileActions, scaleAccountActions);
  }
}
