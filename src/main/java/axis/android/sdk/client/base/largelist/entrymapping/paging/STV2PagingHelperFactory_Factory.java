/*
 * Dagger Factory for STV2PagingHelperFactory, which depends only on list actions and a
 * SportsEventMapper. get resolves the list actions provider first, then the mapper provider, and
 * hands both values to newInstance; create is a static equivalent of the constructor.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging;

import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.content.listentry.ListActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class STV2PagingHelperFactory_Factory implements Factory<STV2PagingHelperFactory> {
  private final Provider<ListActions> listActionsProvider;
  private final Provider<SportsEventMapper> eventMapperProvider;

  public STV2PagingHelperFactory_Factory(
          Provider<ListActions> listActionsProvider, Provider<SportsEventMapper> eventMapperProvider) {
    this.listActionsProvider = listActionsProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public STV2PagingHelperFactory get() {
    // Nothing is cached, so each call builds a new STV2PagingHelperFactory around whatever the two
    // providers return at that moment.
    return newInstance(listActionsProvider.get(), eventMapperProvider.get());
  }

  public static STV2PagingHelperFactory_Factory create(
          Provider<ListActions> listActionsProvider,
          Provider<SportsEventMapper> eventMapperProvider) {
    return new STV2PagingHelperFactory_Factory(listActionsProvider, eventMapperProvider);
  }

  public static STV2PagingHelperFactory newInstance(
          ListActions listActions, SportsEventMapper eventMapper) {
    return new STV2PagingHelperFactory(listActions, eventMapper);
  }
}
