/*
 * Supplies the two remaining dependencies of an already constructed SportsDetailPageVm by
 * forwarding them to PageViewModel_MembersInjector.injectInitialiseDependencies, the same call
 * SportsDetailPageVm_Factory.get() makes after construction.
 */
package axis.android.sdk.client.ui.page.sports;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportsDetailPageVm_MembersInjector implements MembersInjector<SportsDetailPageVm> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public SportsDetailPageVm_MembersInjector(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector; each call builds a new
   * injector around the given providers.
   */
  public static MembersInjector<SportsDetailPageVm> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new SportsDetailPageVm_MembersInjector(
        contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(SportsDetailPageVm instance) {
    // Both providers are resolved at injection time, not when the injector is built, so each
    // injected instance gets whatever the providers return at that moment.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
