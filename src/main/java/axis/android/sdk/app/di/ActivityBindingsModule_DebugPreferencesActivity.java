/*
 * Gives DebugPreferencesActivity its own injector: a subcomponent whose factory is filed under the
 * activity's class in a map of AndroidInjector factories, where dagger.android looks it up when
 * the activity is injected.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.debug.DebugPreferencesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.class)
public abstract class ActivityBindingsModule_DebugPreferencesActivity {
  private ActivityBindingsModule_DebugPreferencesActivity() {}

  /**
   * Abstract binds method, so the subcomponent's Factory itself is the map value. Dagger rejects a
   * second entry under this same class key.
   */
  @Binds
  @IntoMap
  @ClassKey(DebugPreferencesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DebugPreferencesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DebugPreferencesActivitySubcomponent extends AndroidInjector<DebugPreferencesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DebugPreferencesActivity> {}
  }
}
