/*
 * Registers an injector factory for ExoPlayerDownloadService so that the service can be injected
 * through its own Dagger Android subcomponent.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.class
)
public abstract class ServiceBindingsModule_ExoPlayerDownloadService {
  /**
   * The private constructor keeps the class from being instantiated; the class only carries
   * binding declarations.
   */
  private ServiceBindingsModule_ExoPlayerDownloadService() {}

  /**
   * Adds the subcomponent factory to the class-keyed injector map under ExoPlayerDownloadService,
   * so a lookup by that class finds this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ExoPlayerDownloadService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExoPlayerDownloadServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface ExoPlayerDownloadServiceSubcomponent
      extends AndroidInjector<ExoPlayerDownloadService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExoPlayerDownloadService> {}
  }
}
