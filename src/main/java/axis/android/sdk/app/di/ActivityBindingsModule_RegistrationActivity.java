/*
 * Registers a subcomponent for RegistrationActivity and places its factory under the activity's
 * class in the AndroidInjector factory map, which is where injection for that activity is looked
 * up.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.registration.RegistrationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.class)
public abstract class ActivityBindingsModule_RegistrationActivity {
  private ActivityBindingsModule_RegistrationActivity() {}

  /**
   * Abstract binds method, so no code runs here. The subcomponent's Factory becomes the map value,
   * and Dagger rejects a duplicate class key.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationActivity> {}
  }
}
