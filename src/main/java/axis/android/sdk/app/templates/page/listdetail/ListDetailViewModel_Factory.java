/*
 * Builds ListDetailViewModel instances in two steps. First it uses constructor injection with the
 * resource, connectivity and device dependencies. Then it calls
 * PageViewModel_MembersInjector.injectInitialiseDependencies with the content actions and the page
 * entry view model factory creator. The five providers are held from construction and are only
 * queried inside get().
 */
package axis.android.sdk.app.templates.page.listdetail;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListDetailViewModel_Factory implements Factory<ListDetailViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  /**
   * Only stores the providers. The argument order is resource, connectivity, device, content
   * actions, then factory creator, matching create.
   */
  public ListDetailViewModel_Factory(Provider<ResourceProvider> resourceProvider,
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

  /**
   * Every call constructs a new view model with new, so the result is not shared unless a caller
   * caches it.
   */
  @Override
  public ListDetailViewModel get() {
    ListDetailViewModel instance = newInstance(resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get());
    // Runs after construction, so the view model's constructor cannot rely on the content actions
    // or the factory creator. An instance from newInstance alone has not received them.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  public static ListDetailViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new ListDetailViewModel_Factory(resourceProvider, connectivityModelProvider, deviceContextProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Constructs the view model without the initialise step. Callers using this directly must apply
   * injectInitialiseDependencies themselves, as get() does.
   */
  public static ListDetailViewModel newInstance(ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel, DeviceContext deviceContext) {
    return new ListDetailViewModel(resourceProvider, connectivityModel, deviceContext);
  }
}
