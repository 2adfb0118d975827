/*
 * Builds SearchViewModel objects for Dagger in two stages. get() fetches a ResourceProvider,
 * ConnectivityModel, DeviceContext, SearchActions and RecentSearchesController and passes them to
 * the constructor through newInstance. It then hands a ContentActions and a
 * PageEntryViewModelFactoryCreator to the new object through PageViewModel_MembersInjector. All
 * seven providers are kept from construction and queried again on every get(), so each call builds
 * a separate view model with freshly fetched dependencies.
 */
package axis.android.sdk.client.legacysearch;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<SearchActions> searchActionsProvider;

  private final Provider<RecentSearchesController> recentSearchesControllerProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  /**
   * Keeps the seven providers unresolved. Nothing is fetched until get() is called, so building
   * the factory does not require any dependency to exist yet.
   */
  public SearchViewModel_Factory(Provider<ResourceProvider> resourceProvider, Provider<ConnectivityModel> connectivityModelProvider, Provider<DeviceContext> deviceContextProvider, Provider<SearchActions> searchActionsProvider, Provider<RecentSearchesController> recentSearchesControllerProvider, Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.searchActionsProvider = searchActionsProvider;
    this.recentSearchesControllerProvider = recentSearchesControllerProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public SearchViewModel get() {
    // Arguments are evaluated left to right, so the five constructor dependencies are fetched in
    // the listed order before the two injection providers. The instance has not yet received its
    // ContentActions or factory creator.
    SearchViewModel instance = newInstance(resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get(), searchActionsProvider.get(), recentSearchesControllerProvider.get());
    // Must run after construction because it operates on the instance. Without it, get() would
    // return a view model that never received these two page dependencies.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the constructor's order, with the two injection providers last, and
   * simply forwards them.
   */
  public static SearchViewModel_Factory create(Provider<ResourceProvider> resourceProvider, Provider<ConnectivityModel> connectivityModelProvider, Provider<DeviceContext> deviceContextProvider, Provider<SearchActions> searchActionsProvider, Provider<RecentSearchesController> recentSearchesControllerProvider, Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new SearchViewModel_Factory(resourceProvider, connectivityModelProvider, deviceContextProvider, searchActionsProvider, recentSearchesControllerProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Calls only the constructor. A SearchViewModel made here lacks the ContentActions and factory
   * creator until injectInitialiseDependencies is called on it, as get() does.
   */
  public static SearchViewModel newInstance(ResourceProvider resourceProvider, ConnectivityModel connectivityModel, DeviceContext deviceContext, SearchActions searchActions, RecentSearchesController recentSearchesController) {
    return new SearchViewModel(resourceProvider, connectivityModel, deviceContext, searchActions, recentSearchesController);
  }
}
