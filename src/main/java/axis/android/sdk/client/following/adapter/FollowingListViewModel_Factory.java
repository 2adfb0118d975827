/*
 * Builds FollowingListViewModel objects for Dagger in two stages. get() pulls a ProfileActions,
 * ResourceProvider, ConnectivityModel and DeviceContext from their providers and passes them to
 * the constructor through newInstance. It then hands a ContentActions and a
 * PageEntryViewModelFactoryCreator to the new object through PageViewModel_MembersInjector. The
 * six providers are fixed when the factory is built and are queried again on every get(), and
 * newInstance always calls the constructor, so each call yields a separate view model.
 */
package axis.android.sdk.client.following.adapter;

import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowingListViewModel_Factory implements Factory<FollowingListViewModel> {
  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public FollowingListViewModel_Factory(Provider<ProfileActions> profileActionsProvider, Provider<ResourceProvider> resourceProvider, Provider<ConnectivityModel> connectivityModelProvider, Provider<DeviceContext> deviceContextProvider, Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.profileActionsProvider = profileActionsProvider;
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public FollowingListViewModel get() {
    // Java evaluates these arguments left to right, so the four constructor dependencies are
    // fetched before the two used below. At this point the object exists but has not yet received
    // its ContentActions or factory creator.
    FollowingListViewModel instance = newInstance(profileActionsProvider.get(), resourceProvider.get(), connectivityModelProvider.get(), deviceContextProvider.get());
    // Injection has to follow construction because it needs the instance. Without this line the
    // caller would get a view model that never received these two dependencies.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor. The provider order matches the constructor's, with the two
   * injection providers last.
   */
  public static FollowingListViewModel_Factory create(Provider<ProfileActions> profileActionsProvider, Provider<ResourceProvider> resourceProvider, Provider<ConnectivityModel> connectivityModelProvider, Provider<DeviceContext> deviceContextProvider, Provider<ContentActions> contentActionsProvider, Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new FollowingListViewModel_Factory(profileActionsProvider, resourceProvider, connectivityModelProvider, deviceContextProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Calls only the constructor. An object made this way still lacks the two page dependencies that
   * get() supplies afterwards through injectInitialiseDependencies.
   */
  public static FollowingListViewModel newInstance(ProfileActions profileActions, ResourceProvider resourceProvider, ConnectivityModel connectivityModel, DeviceContext deviceContext) {
    return new FollowingListViewModel(profileActions, resourceProvider, connectivityModel, deviceContext);
  }
}
