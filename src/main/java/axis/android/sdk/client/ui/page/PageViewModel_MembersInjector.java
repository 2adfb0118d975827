/*
 * Dagger members injector for PageViewModel. It resolves content actions and the page entry view
 * model factory creator from its providers and hands both to the view model's
 * initialiseDependencies method. The static injectInitialiseDependencies is also called by the
 * page and EPG factories and the EPG injector, so every path sets these dependencies the same way.
 */
package axis.android.sdk.client.ui.page;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageViewModel_MembersInjector implements MembersInjector<PageViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public PageViewModel_MembersInjector(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<PageViewModel> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new PageViewModel_MembersInjector(
        contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(PageViewModel instance) {
    // Providers are read on each injection, so every instance gets whatever the providers return
    // at that moment.
    injectInitialiseDependencies(
        instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }

  public static void injectInitialiseDependencies(
      PageViewModel instance,
      ContentActions contentActions,
      PageEntryViewModelFactoryCreator pageEntryViewModelFactoryCreator) {
    // Both values are delivered in a single call, so initialiseDependencies always receives them
    // together.
    instance.initialiseDependencies(contentActions, pageEntryViewModelFactoryCreator);
  }
}
