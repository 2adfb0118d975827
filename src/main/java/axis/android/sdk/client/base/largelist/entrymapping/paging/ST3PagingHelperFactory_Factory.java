/*
 * Dagger Factory for ST3PagingHelperFactory, built from profile actions, a session manager, list
 * actions, a Context and a SportsEventMapper. The constructor or create stores five providers; get
 * resolves each of them once, in field order, and passes the results to newInstance, which calls
 * the constructor. No instance is retained, so each get returns a new paging helper factory.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging;

import android.content.Context;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.content.listentry.ListActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ST3PagingHelperFactory_Factory implements Factory<ST3PagingHelperFactory> {

  private final Provider<ProfileActions> profileActionsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ListActions> listActionsProvider;
  private final Provider<Context> contextProvider;
  /**
   * Holds a Provider of SportsEventMapper, so each get asks it afresh; whether that yields a
   * shared mapper depends on the provider's scoping.
   */
  private final Provider<SportsEventMapper> eventMapperProvider;

  public ST3PagingHelperFactory_Factory(
      Provider<ProfileActions> profileActionsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ListActions> listActionsProvider,
      Provider<Context> contextProvider,
      Provider<SportsEventMapper> eventMapperProvider) {
    this.profileActionsProvider = profileActionsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.listActionsProvider = listActionsProvider;
    this.contextProvider = contextProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public ST3PagingHelperFactory get() {
    // Argument order must match newInstance's parameters: profile actions, session manager, list
    // actions, context, event mapper.
    return newInstance(
        profileActionsProvider.get(),
        sessionManagerProvider.get(),
        listActionsProvider.get(),
        contextProvider.get(),
        eventMapperProvider.get());
  }

  /**
   * Static equivalent of the public constructor, storing the same five providers without resolving
   * any.
   */
  public static ST3PagingHelperFactory_Factory create(
      Provider<ProfileActions> profileActionsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ListActions> listActionsProvider,
      Provider<Context> contextProvider,
      Provider<SportsEventMapper> eventMapperProvider) {
    return new ST3PagingHelperFactory_Factory(
        profileActionsProvider,
        sessionManagerProvider,
        listActionsProvider,
        contextProvider,
        eventMapperProvider);
  }

  /**
   * Builds directly from resolved values, skipping the providers.
   */
  public static ST3PagingHelperFactory newInstance(
      ProfileActions profileActions,
      SessionManager sessionManager,
      ListActions listActions,
      Context context,
      SportsEventMapper eventMapper) {
    return new ST3PagingHelperFactory(
        profileActions, sessionManager, listActions, context, eventMapper);
  }
}
