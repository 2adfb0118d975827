/*
 * Supplies C1LegacyViewHolderFactory objects to Dagger: it holds a ContentActions provider and, on
 * each get, passes a freshly requested value to the constructor through newInstance.
 */
package axis.android.sdk.app.templates.pageentry.sports.c1;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C1LegacyViewHolderFactory_Factory implements Factory<C1LegacyViewHolderFactory> {
  private final Provider<ContentActions> contentActionsProvider;

  public C1LegacyViewHolderFactory_Factory(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public C1LegacyViewHolderFactory get() {
    // Nothing is cached here, so every get builds a new factory, and only the provider decides
    // whether the ContentActions behind it is shared.
    return newInstance(contentActionsProvider.get());
  }

  public static C1LegacyViewHolderFactory_Factory create(
      Provider<ContentActions> contentActionsProvider) {
    return new C1LegacyViewHolderFactory_Factory(contentActionsProvider);
  }

  public static C1LegacyViewHolderFactory newInstance(ContentActions contentActions) {
    return new C1LegacyViewHolderFactory(contentActions);
  }
}
