/*
 * Declares the subcomponent that injects StartupActivity and files its factory under the
 * activity's class in the AndroidInjector factory map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.startup.ui.StartupActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.class)
public abstract class ActivityBindingsModule_StartupActivity {
  private ActivityBindingsModule_StartupActivity() {}

  /**
   * The lookup uses the exact class, so a subclass of StartupActivity finds no factory through
   * this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(StartupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartupActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface StartupActivitySubcomponent extends AndroidInjector<StartupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StartupActivity> {}
  }
}
