/*
 * Supplies ContentActions and a PageEntryViewModelFactoryCreator to an already constructed
 * SearchViewModel. It uses the same PageViewModel_MembersInjector call that
 * SearchViewModel_Factory.get() makes after construction. Applying it to an instance produced by
 * that factory would run the injection a second time.
 */
package axis.android.sdk.client.legacysearch;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public SearchViewModel_MembersInjector(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<SearchViewModel> create(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new SearchViewModel_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    // Both providers are queried afresh on each call. Repeated injection of one instance passes
    // whatever each provider returns at that moment.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
