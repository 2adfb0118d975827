/*
 * Builds an EpgFragmentViewModel from a ResourceProvider, ConnectivityModel, DeviceContext and
 * EpgContext by passing them to a held EpgModule. Its EpgContext input has the type that
 * EpgModule_ProvideEpgContextFactory supplies, so one get() here may also set off that factory's
 * work. The static provide method carries the logic; get() resolves the inputs and create() just
 * stores the module and providers.
 */
package axis.android.sdk.app.templates.page.epg.di;

import axis.android.sdk.client.ui.page.epg.EpgContext;
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpgModule_ProvideEpgFragmentViewModelFactory implements Factory<EpgFragmentViewModel> {
  private final EpgModule module;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<DeviceContext> deviceContextProvider;

  /**
   * Resolved last in get(), after the other three inputs.
   */
  private final Provider<EpgContext> epgContextProvider;

  public EpgModule_ProvideEpgFragmentViewModelFactory(EpgModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<EpgContext> epgContextProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.deviceContextProvider = deviceContextProvider;
    this.epgContextProvider = epgContextProvider;
  }

  @Override
  public EpgFragmentViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order on
    // every invocation. A throwing provider stops the later ones from running.
    return provideEpgFragmentViewModel(
        module,
        resourceProvider.get(),
        connectivityModelProvider.get(),
        deviceContextProvider.get(),
        epgContextProvider.get());
  }

  public static EpgModule_ProvideEpgFragmentViewModelFactory create(EpgModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<DeviceContext> deviceContextProvider,
      Provider<EpgContext> epgContextProvider) {
    return new EpgModule_ProvideEpgFragmentViewModelFactory(module, resourceProvider, connectivityModelProvider, deviceContextProvider, epgContextProvider);
  }

  public static EpgFragmentViewModel provideEpgFragmentViewModel(EpgModule module,
      ResourceProvider resourceProvider,
      ConnectivityModel connectivityModel,
      DeviceContext deviceContext,
      EpgContext epgContext) {
    // Rejects a null view model from the module with a NullPointerException before it can be
    // returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideEpgFragmentViewModel(
            resourceProvider,
            connectivityModel,
            deviceContext,
            epgContext));
  }
}
