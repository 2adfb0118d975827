/*
 * Maps MainActivity's class to the factory of the subcomponent declared here, inside the
 * AndroidInjector factory map that dagger.android consults for each injected activity.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.home.ui.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingsModule_MainActivity {
  private ActivityBindingsModule_MainActivity() {}

  /**
   * The binding adds no logic. It only states that the subcomponent Factory serves as the map
   * value for this key.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
