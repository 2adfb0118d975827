/*
 * Dagger factory for EpgFragmentViewModel that mirrors the page view model factory, adding one
 * extra constructor dependency, the EPG context. get builds the instance through newInstance from
 * four providers. It then runs the method injection defined for PageViewModel through
 * PageViewModel_MembersInjector, which accepts the EPG view model as a PageViewModel. Each call
 * returns a new instance with values pulled from all six providers.
 */
package axis.android.sdk.client.ui.page.epg;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgFragmentViewModel_Factory implements Factory<EpgFragmentViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  /**
   * The only dependency that PageViewModel_Factory does not also use; it is passed as the fourth
   * constructor argument.
   */
  private final Provider<EpgContext> epgContextProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public EpgFragmentViewModel_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<EpgContext> epgContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.epgContextProvider = epgContextProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public EpgFragmentViewModel get() {
      // Argument order must match the EpgFragmentViewModel constructor: resources, connectivity,
      // device context, then EPG context.
      EpgFragmentViewModel instance =
          newInstance(
              resourceProvider.get(),
              connectivityModelProvider.get(),
              deviceContextProvider.get(),
              epgContextProvider.get());
    // Reuses the parent's injector, so the inherited initialiseDependencies is called exactly as
    // it is for a plain page view model.
    PageViewModel_MembersInjector.injectInitialiseDependencies(
        instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  public static EpgFragmentViewModel_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<EpgContext> epgContextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new EpgFragmentViewModel_Factory(
        resourceProvider,
        connectivityModelProvider,
        deviceContextProvider,
        epgContextProvider,
        contentActionsProvider,
        pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Returns an instance without content actions or the factory creator; only the injection step in
   * get sets those.
   */
  public static EpgFragmentViewModel newInstance(
      ResourceProvider resourceProvider,
        ConnectivityModel connectivityModel,
        DeviceContext deviceContext,
        EpgContext epgContext) {
    return new EpgFragmentViewModel(resourceProvider, connectivityModel, deviceContext, epgContext);
  }
}
