/*
 * Completes an enhanced search view model that already exists by handing it content actions and a
 * page entry view model factory creator. It does this through the injection method shared with
 * page view models. This is the same second step that the view model factory runs after
 * construction, here separated for instances created elsewhere.
 */
package axis.android.sdk.client.enhancedsearch;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnhancedSearchViewModel_MembersInjector implements MembersInjector<EnhancedSearchViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public EnhancedSearchViewModel_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<EnhancedSearchViewModel> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new EnhancedSearchViewModel_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(EnhancedSearchViewModel instance) {
    // Both providers are queried on every call, content actions first, and the values are passed
    // together in a single injection call.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
