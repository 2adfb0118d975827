/*
 * Builds ItemDetailPageVm in two stages. get first calls the constructor through newInstance with
 * the resource provider, connectivity model and device context. It then calls
 * PageViewModel_MembersInjector.injectInitialiseDependencies to hand the new object its content
 * actions and page entry view model factory creator. Code calling newInstance directly gets only
 * the first stage and must run the second itself, as ItemDetailPageVm_MembersInjector does.
 */
package axis.android.sdk.app.templates.page.itemdetail;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailPageVm_Factory implements Factory<ItemDetailPageVm> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  /**
   * Not a constructor argument: this field and the next are delivered through the initialise
   * method after construction.
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public ItemDetailPageVm_Factory(Provider<ResourceProvider> resourceProvider,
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
  public ItemDetailPageVm get() {
    ItemDetailPageVm instance = newInstance(resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get());
    // Runs after construction, so the constructor cannot rely on content actions or the creator.
    // Each get builds a new object and asks all five providers.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ItemDetailPageVm_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new ItemDetailPageVm_Factory(resourceProvider, connectivityModelProvider, deviceContextProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  public static ItemDetailPageVm newInstance(ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel, DeviceContext deviceContext) {
    return new ItemDetailPageVm(resourceProvider, connectivityModel, deviceContext);
  }
}
