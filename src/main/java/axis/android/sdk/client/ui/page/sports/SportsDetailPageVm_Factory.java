/*
 * Produces SportsDetailPageVm in two stages. First, ten dependencies go to the view model's
 * constructor through newInstance. Then two more, ContentActions and
 * PageEntryViewModelFactoryCreator, are supplied through
 * PageViewModel_MembersInjector.injectInitialiseDependencies. The twelve providers are stored by
 * the constructor or create. get() is the only path here that performs both stages, constructor
 * first because injection needs an existing instance. newInstance by itself returns a view model
 * that has not received the two injected dependencies, so a caller using it directly must inject
 * them, as SportsDetailPageVm_MembersInjector does.
 */
package axis.android.sdk.client.ui.page.sports;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportsDetailPageVm_Factory implements Factory<SportsDetailPageVm> {
  /**
   * Despite its name this field is a Provider of ResourceProvider, not a ResourceProvider itself;
   * it feeds the first constructor argument.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  private final Provider<LargeListMapper> listMapperProvider;

  private final Provider<LargeListAdapterFactory> largeListAdapterFactoryProvider;

  private final Provider<LargeListTrackingHelperFactory> trackingHelperFactoryProvider;

  private final Provider<PlaybackHelper> playbackHelperProvider;

  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<ProfileModel> profileModelProvider;

  /**
   * Source of the OpenDetailsUseCase handed to the view model; each get() on this factory asks it
   * for a use case again.
   */
  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * This provider and the next are not constructor arguments; they are read only for the
   * member-injection step in get().
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

  public SportsDetailPageVm_Factory(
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
  public SportsDetailPageVm get() {
    // Every constructor provider is queried once per get() call, in constructor-parameter order,
    // so a failing provider stops creation before any view model exists.
    SportsDetailPageVm instance = newInstance(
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
    // Runs after construction so the instance exists to receive ContentActions and
    // PageEntryViewModelFactoryCreator; without this line get() would hand out a view model whose
    // initialisation dependencies were never supplied.
    PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
    return instance;
  }

  /**
   * Takes all twelve providers in the same order as the constructor; the final two belong to the
   * injection step rather than to newInstance.
   */
  public static SportsDetailPageVm_Factory create(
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
    return new SportsDetailPageVm_Factory(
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
   * Accepts only the ten constructor dependencies; the two member-injected ones are absent from
   * this signature, so the returned instance lacks them until injectInitialiseDependencies is
   * called on it.
   */
  public static SportsDetailPageVm newInstance(ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel, DeviceContext deviceContext,
      LargeListMapper listMapper, LargeListAdapterFactory largeListAdapterFactory,
      LargeListTrackingHelperFactory trackingHelperFactory, PlaybackHelper playbackHelper,
      EntitlementsService entitlementsService, ProfileModel profileModel,
      OpenDetailsUseCase openDetailsUseCase) {
    return new SportsDetailPageVm(resourceProvider, connectivityModel, deviceContext, listMapper, largeListAdapterFactory, trackingHelperFactory, playbackHelper, entitlementsService, profileModel, openDetailsUseCase);
  }
}
