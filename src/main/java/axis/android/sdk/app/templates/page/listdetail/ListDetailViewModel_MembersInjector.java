/*
 * Supplies the initialise dependencies to a ListDetailViewModel that already exists, repeating the
 * second step of ListDetailViewModel_Factory.get() for instances built some other way.
 */
package axis.android.sdk.app.templates.page.listdetail;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDetailViewModel_MembersInjector implements MembersInjector<ListDetailViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  /**
   * Holds the two providers without calling them until injectMembers runs.
   */
  public ListDetailViewModel_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<ListDetailViewModel> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new ListDetailViewModel_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Each call resolves both providers anew and passes the values to the page view model injector.
   * Using it on an instance that came from the factory would call injectInitialiseDependencies a
   * second time.
   */
  @Override
  public void injectMembers(ListDetailViewModel instance) {
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
