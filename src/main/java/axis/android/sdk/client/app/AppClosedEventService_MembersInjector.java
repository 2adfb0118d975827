/*
 * Fills the contentActions field of an AppClosedEventService after the system constructs the
 * service, because Android services take no constructor arguments. injectMembers fetches a
 * ContentActions from the stored provider and delegates to the static injectContentActions, which
 * writes the field.
 */
package axis.android.sdk.client.app;

import axis.android.sdk.client.content.ContentActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppClosedEventService_MembersInjector implements MembersInjector<AppClosedEventService> {
  private final Provider<ContentActions> contentActionsProvider;

  public AppClosedEventService_MembersInjector(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  public static MembersInjector<AppClosedEventService> create(
      Provider<ContentActions> contentActionsProvider) {
    return new AppClosedEventService_MembersInjector(contentActionsProvider);
  }

  @Override
  public void injectMembers(AppClosedEventService instance) {
    injectContentActions(instance, contentActionsProvider.get());
  }

  /**
   * A direct field write, so contentActions must stay non-private and reachable from this package.
   */
  public static void injectContentActions(AppClosedEventService instance,
      ContentActions contentActions) {
    instance.contentActions = contentActions;
  }
}
