/*
 * Fills the dependencies of the item detail fragment in a fixed order. injectMembers first sets
 * the five page fragment base fields through PageFragment_MembersInjector's static setters, then
 * this fragment's view model provider, item data helper and cast media context. Seven of the eight
 * providers are asked for a value during injection. The view model one is handed over as a
 * provider, so the fragment decides when to obtain its ItemDetailPageVm.
 */
package axis.android.sdk.app.templates.page.itemdetail;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailFragment_MembersInjector implements MembersInjector<ItemDetailFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Named for a factory but typed as a provider of the view model itself; it is stored and passed
   * on, never called here.
   */
  private final Provider<ItemDetailPageVm> viewModelFactoryProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  /**
   * Stores all eight providers unchecked; nothing is fetched until injectMembers runs.
   */
  public ItemDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ItemDetailPageVm> viewModelFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.chromecastMediaContextProvider = chromecastMediaContextProvider;
  }

  /**
   * Static equivalent of the constructor with identical parameter order.
   */
  public static MembersInjector<ItemDetailFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ItemDetailPageVm> viewModelFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider) {
    return new ItemDetailFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, viewModelFactoryProvider, itemDataHelperProvider, chromecastMediaContextProvider);
  }

  @Override
  public void injectMembers(ItemDetailFragment instance) {
    // Base-type setters come first; if one provider throws, the remaining fields, including this
    // fragment's own, are left unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Handing over the provider rather than a value defers obtaining the view model until the
    // fragment calls get.
    injectViewModelFactory(instance, viewModelFactoryProvider);
    injectItemDataHelper(instance, itemDataHelperProvider.get());
    injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
  }

  /**
   * Public static setters like these can be reused by the injector of a subclass, in the way this
   * class reuses the page fragment setters.
   */
  public static void injectViewModelFactory(ItemDetailFragment instance,
      Provider<ItemDetailPageVm> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectItemDataHelper(ItemDetailFragment instance,
      ItemDataHelper itemDataHelper) {
    instance.itemDataHelper = itemDataHelper;
  }

  /**
   * Writes the field directly, so it must be reachable from this package, and no null check is
   * made.
   */
  public static void injectChromecastMediaContext(ItemDetailFragment instance,
      AppChromecastMediaContext chromecastMediaContext) {
    instance.chromecastMediaContext = chromecastMediaContext;
  }
}
