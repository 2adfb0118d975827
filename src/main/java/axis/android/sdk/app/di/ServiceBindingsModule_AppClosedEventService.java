/*
 * Registers an injector factory for AppClosedEventService so that the service can be injected
 * through its own Dagger Android subcomponent, looked up by its class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.client.app.AppClosedEventService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.class
)
public abstract class ServiceBindingsModule_AppClosedEventService {
  private ServiceBindingsModule_AppClosedEventService() {}

  /**
   * Puts the subcomponent factory into the class-keyed injector map under AppClosedEventService;
   * the method has no body, and Dagger reads the binding from its declaration.
   */
  @Binds
  @IntoMap
  @ClassKey(AppClosedEventService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppClosedEventServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface AppClosedEventServiceSubcomponent
      extends AndroidInjector<AppClosedEventService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppClosedEventService> {}
  }
}
