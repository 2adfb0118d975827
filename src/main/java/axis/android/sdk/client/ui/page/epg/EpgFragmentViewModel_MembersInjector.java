/*
 * Dagger members injector for EpgFragmentViewModel whose injection is a single call. It reads
 * content actions and the page entry view model factory creator from its providers and delegates
 * to PageViewModel_MembersInjector.injectInitialiseDependencies.
 */
package axis.android.sdk.client.ui.page.epg;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragmentViewModel_MembersInjector
    implements MembersInjector<EpgFragmentViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public EpgFragmentViewModel_MembersInjector(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the Dagger interface.
   */
  public static MembersInjector<EpgFragmentViewModel> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new EpgFragmentViewModel_MembersInjector(
        contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(EpgFragmentViewModel instance) {
    // No EPG-specific members are injected here; the shared static helper is called directly with
    // the current provider values.
    PageViewModel_MembersInjector.injectInitialiseDependencies(
        instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
