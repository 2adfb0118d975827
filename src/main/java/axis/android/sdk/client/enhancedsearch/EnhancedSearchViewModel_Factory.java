/*
 * Builds enhanced search view models in two steps. First the constructor receives the resource
 * provider, connectivity model, device context and recent searches controller. Then the page view
 * model injector supplies content actions and the page entry view model factory creator to the new
 * instance. Every get call asks all six providers for values and returns a new view model.
 * newInstance covers only the constructor step, so anything built through it alone still lacks the
 * second pair of dependencies.
 */
package axis.android.sdk.client.enhancedsearch;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnhancedSearchViewModel_Factory implements Factory<EnhancedSearchViewModel> {
  /**
   * Supplies the first constructor argument. The other three constructor providers follow in
   * argument order.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<RecentSearchesController> recentSearchesControllerProvider;

  /**
   * This provider and the next are not constructor arguments. They feed only the injection step in
   * get.
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public EnhancedSearchViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<RecentSearchesController> recentSearchesControllerProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.recentSearchesControllerProvider = recentSearchesControllerProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public EnhancedSearchViewModel get() {
    // Construction must come first because the injection step needs an existing instance to call
    // on.
    EnhancedSearchViewModel instance = newInstance(resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get(), recentSearchesControllerProvider.get());
    // Completes setup using the method shared with the page view model injector. Without this call
    // the returned view model would have no content actions or page entry factory creator.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  public static EnhancedSearchViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<RecentSearchesController> recentSearchesControllerProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new EnhancedSearchViewModel_Factory(resourceProvider, connectivityModelProvider, deviceContextProvider, recentSearchesControllerProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Builds a view model with constructor arguments only. The caller must still run the page view
   * model injection step on the result.
   */
  public static EnhancedSearchViewModel newInstance(ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel, DeviceContext deviceContext,
      RecentSearchesController recentSearchesController) {
    return new EnhancedSearchViewModel(resourceProvider, connectivityModel, deviceContext, recentSearchesController);
  }
}
