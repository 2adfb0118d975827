/*
 * Lets Dagger obtain ST1LegacyViewHolderFactory instances: get pulls a ContentActions from the
 * stored provider and hands it to newInstance, which calls the constructor directly.
 */
package axis.android.sdk.app.templates.pageentry.sports.st1;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ST1LegacyViewHolderFactory_Factory implements Factory<ST1LegacyViewHolderFactory> {
  private final Provider<ContentActions> contentActionsProvider;

  public ST1LegacyViewHolderFactory_Factory(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public ST1LegacyViewHolderFactory get() {
    // The provider is read when get is called, not when this factory is built, so each call
    // returns a distinct ST1LegacyViewHolderFactory.
    return newInstance(contentActionsProvider.get());
  }

  public static ST1LegacyViewHolderFactory_Factory create(
      Provider<ContentActions> contentActionsProvider) {
    return new ST1LegacyViewHolderFactory_Factory(contentActionsProvider);
  }

  public static ST1LegacyViewHolderFactory newInstance(ContentActions contentActions) {
    return new ST1LegacyViewHolderFactory(contentActions);
  }
}
