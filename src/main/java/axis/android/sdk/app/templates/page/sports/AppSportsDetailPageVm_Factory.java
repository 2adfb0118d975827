/*
 * Builds AppSportsDetailPageVm instances for Dagger in two phases. First, get() resolves ten
 * providers and passes them through newInstance to the constructor. Then it resolves the remaining
 * two, content actions and the page entry view model factory creator, and hands them to
 * PageViewModel_MembersInjector.injectInitialiseDependencies. All twelve providers are stored at
 * construction and are not resolved until get(). Each get() returns a new instance whose injected
 * dependencies are set before it is returned.
 */
package axis.android.sdk.app.templates.page.sports;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSportsDetailPageVm_Factory implements Factory<AppSportsDetailPageVm> {
  /**
   * Used only in the injection step after construction, not by the constructor, even though it is
   * declared first among the fields.
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<LargeListMapper> listMapperProvider;

  private final Provider<LargeListAdapterFactory> largeListAdapterFactoryProvider;

  private final Provider<LargeListTrackingHelperFactory> trackingHelperFactoryProvider;

  private final Provider<PlaybackHelper> playbackHelperProvider;

  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Like contentActionsProvider, used only after construction.
   */
  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  /**
   * The parameter order puts the ten constructor dependencies first, with contentActionsProvider
   * and pageEntryViewModelFactoryCreatorProvider last, which differs from the field order. Every
   * parameter has a distinct Provider type, so swapping two arguments fails to compile rather than
   * misrouting a dependency.
   */
  public AppSportsDetailPageVm_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<LargeListMapper> listMapperProvider,
      Provider<LargeListAdapterFactory> largeListAdapterFactoryProvider,
      Provider<LargeListTrackingHelperFactory> trackingHelperFactoryProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.listMapperProvider = listMapperProvider;
    this.largeListAdapterFactoryProvider = largeListAdapterFactoryProvider;
    this.trackingHelperFactoryProvider = trackingHelperFactoryProvider;
    this.playbackHelperProvider = playbackHelperProvider;
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.profileModelProvider = profileModelProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.pageEntryViewModelFactoryCreatorProvider = pageEntryViewModelFactoryCreatorProvider;
  }

  @Override
  public AppSportsDetailPageVm get() {
    // These lookups run left to right, so all ten constructor dependencies are requested before
    // the two injected ones.
    AppSportsDetailPageVm instance =
        newInstance(
            resourceProvider.get(),
            connectivityModelProvider.get(),
            deviceContextProvider.get(),
            listMapperProvider.get(),
            largeListAdapterFactoryProvider.get(),
            trackingHelperFactoryProvider.get(),
            playbackHelperProvider.get(),
            entitlementsServiceProvider.get(),
            profileModelProvider.get(),
            openDetailsUseCaseProvider.get());
    // This runs after the constructor has returned. The constructor body receives neither content
    // actions nor the page entry factory creator, and the instance gains them only here, before
    // get() hands it out.
    PageViewModel_MembersInjector.injectInitialiseDependencies(
        instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same twelve-argument order. It only stores
   * providers.
   */
  public static AppSportsDetailPageVm_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<LargeListMapper> listMapperProvider,
      Provider<LargeListAdapterFactory> largeListAdapterFactoryProvider,
      Provider<LargeListTrackingHelperFactory> trackingHelperFactoryProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider) {
    return new AppSportsDetailPageVm_Factory(
        resourceProvider,
        connectivityModelProvider,
        deviceContextProvider,
        listMapperProvider,
        largeListAdapterFactoryProvider,
        trackingHelperFactoryProvider,
        playbackHelperProvider,
        entitlementsServiceProvider,
        profileModelProvider,
        openDetailsUseCaseProvider,
        contentActionsProvider,
        pageEntryViewModelFactoryCreatorProvider);
  }

  /**
   * Takes only the ten constructor dependencies. An instance built here has not received content
   * actions or the page entry factory creator until injectInitialiseDependencies is called on it,
   * as get() does.
   */
  public static AppSportsDetailPageVm newInstance(
      ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel,
      DeviceContext deviceContext,
      LargeListMapper listMapper,
      LargeListAdapterFactory largeListAdapterFactory,
      LargeListTrackingHelperFactory trackingHelperFactory,
      PlaybackHelper playbackHelper,
      EntitlementsService entitlementsService,
      ProfileModel profileModel,
      OpenDetailsUseCase openDetailsUseCase) {
    return new AppSportsDetailPageVm(
        resourceProvider,
        connectivityModel,
        deviceContext,
        listMapper,
        largeListAdapterFactory,
        trackingHelperFactory,
        playbackHelper,
        entitlementsService,
        profileModel,
        openDetailsUseCase);
  }
}
