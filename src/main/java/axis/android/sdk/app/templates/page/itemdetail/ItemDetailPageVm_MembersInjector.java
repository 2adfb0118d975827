/*
 * Runs the post-construction step for an ItemDetailPageVm that already exists. injectMembers
 * fetches a ContentActions and a PageEntryViewModelFactoryCreator from its providers and passes
 * both to PageViewModel_MembersInjector.injectInitialiseDependencies, the same call
 * ItemDetailPageVm_Factory.get makes after newInstance. It sets no field of its own; all work goes
 * through the page view model's initialise method.
 */
package axis.android.sdk.app.templates.page.itemdetail;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailPageVm_MembersInjector implements MembersInjector<ItemDetailPageVm> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public ItemDetailPageVm_MembersInjector(Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  public static MembersInjector<ItemDetailPageVm> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new ItemDetailPageVm_MembersInjector(contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  @Override
  public void injectMembers(ItemDetailPageVm instance) {
    // Both providers are read on every call, so injecting the same instance twice runs the
    // initialise method twice with whatever the providers return.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
  }
}
