/*
 * Dagger factory that builds a PageViewModel in two steps. It first injects the resource provider,
 * connectivity model and device context through the constructor. It then injects content actions
 * and the page entry view model factory creator by method injection through
 * PageViewModel_MembersInjector. Each get call pulls values from every provider and returns a new
 * instance.
 */
package axis.android.sdk.client.ui.page;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageViewModel_Factory implements Factory<PageViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public PageViewModel_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public PageViewModel get() {
    // Constructor dependencies are resolved first because the instance must exist before
    // initialiseDependencies can be called on it.
    PageViewModel instance =
        newInstance(resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get());
    // Method injection runs before returning, so callers of get never receive a view model that
    // lacks its content actions and factory creator.
    PageViewModel_MembersInjector.injectInitialiseDependencies(
        instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static PageViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new PageViewModel_Factory(
        resourceProvider,
        connectivityModelProvider,
        deviceContextProvider,
        contentActionsProvider,
        pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Builds the instance without the method-injected dependencies; a caller using it directly must
   * call injectInitialiseDependencies itself.
   */
  public static PageViewModel newInstance(
      ResourceProvider resourceProvider, ConnectivityModel connectivityModel,
        DeviceContext deviceContext) {
    return new PageViewModel(resourceProvider, connectivityModel, deviceContext);
  }
}
