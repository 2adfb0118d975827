/*
 * Fills the injectable fields of an EpgFragment: the five page-level fields through
 * PageFragment_MembersInjector, then three of its own. Every dependency except the EPG view model
 * is resolved once during injectMembers and stored as a value. The view model arrives as a
 * Provider<EpgFragmentViewModel>, and EpgModule_ProvideEpgFragmentViewModelFactory is one class of
 * that type. The constructor and create() only capture the eight providers, so nothing is resolved
 * until injectMembers runs.
 */
package axis.android.sdk.app.templates.page.epg;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Passed to the fragment unresolved, so no EpgFragmentViewModel is built during injection.
   */
  private final Provider<EpgFragmentViewModel> epgViewModelFactoryProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  public EpgFragment_MembersInjector(Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<EpgFragmentViewModel> epgViewModelFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.epgViewModelFactoryProvider = epgViewModelFactoryProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.downloadActionsProvider = downloadActionsProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<EpgFragmentViewModel> epgViewModelFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<DownloadActions> downloadActionsProvider) {
    return new EpgFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, epgViewModelFactoryProvider, itemDataHelperProvider, downloadActionsProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // Page-level fields are set first in a fixed order. Each provider's get() runs exactly once
    // per injectMembers call, and an exception from any of them leaves the remaining fields
    // unassigned.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Unlike the calls around it, this hands over the provider rather than a value; the two lines
    // below resolve theirs immediately.
    injectEpgViewModelFactory(instance, epgViewModelFactoryProvider);
    injectItemDataHelper(instance, itemDataHelperProvider.get());
    injectDownloadActions(instance, downloadActionsProvider.get());
  }

  /**
   * Assigns the provider to the field directly, so the field must be reachable from this package.
   * The two static injectors below follow the same pattern with resolved values.
   */
  public static void injectEpgViewModelFactory(EpgFragment instance,
      Provider<EpgFragmentViewModel> epgViewModelFactory) {
    instance.epgViewModelFactory = epgViewModelFactory;
  }

  /**
   * Stores the given reference as-is; a null argument is written through unchanged.
   */
  public static void injectItemDataHelper(EpgFragment instance, ItemDataHelper itemDataHelper) {
    instance.itemDataHelper = itemDataHelper;
  }

  /**
   * Same direct assignment for the download actions, and it runs last in injectMembers.
   */
  public static void injectDownloadActions(EpgFragment instance, DownloadActions downloadActions) {
    instance.downloadActions = downloadActions;
  }
}
