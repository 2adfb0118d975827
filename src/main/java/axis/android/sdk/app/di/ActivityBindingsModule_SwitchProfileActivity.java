/*
 * Registers a subcomponent for SwitchProfileActivity and places its factory in the class-keyed
 * AndroidInjector factory map, so that activity is injected through this subcomponent.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.profile.ui.SwitchProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.class)
public abstract class ActivityBindingsModule_SwitchProfileActivity {
  private ActivityBindingsModule_SwitchProfileActivity() {}

  /**
   * No code runs here. The binding only makes the subcomponent Factory the map value, and Dagger
   * rejects a duplicate key for the same class.
   */
  @Binds
  @IntoMap
  @ClassKey(SwitchProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SwitchProfileActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SwitchProfileActivitySubcomponent extends AndroidInjector<SwitchProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SwitchProfileActivity> {}
  }
}
