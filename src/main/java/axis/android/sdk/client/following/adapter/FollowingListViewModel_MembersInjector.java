/*
 * Supplies ContentActions and a PageEntryViewModelFactoryCreator to a FollowingListViewModel that
 * already exists. It uses the same PageViewModel_MembersInjector call that
 * FollowingListViewModel_Factory.get() makes right after construction. Using it on an instance
 * produced by that factory therefore runs the injection a second time.
 */
package axis.android.sdk.client.following.adapter;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingListViewModel_MembersInjector implements MembersInjector<FollowingListViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public FollowingListViewModel_MembersInjector(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<FollowingListViewModel> create(Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new FollowingListViewModel_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(FollowingListViewModel instance) {
    // Both providers are queried on every call. Injecting the same instance twice therefore passes
    // whatever each provider returns at that moment.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
