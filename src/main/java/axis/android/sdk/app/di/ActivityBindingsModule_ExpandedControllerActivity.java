/*
 * Puts ExpandedControllerActivity, which comes from the Chromecast package, into the class-keyed
 * AndroidInjector factory map. It pairs the activity with the subcomponent declared here, so that
 * subcomponent injects it.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.chromecast.ExpandedControllerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.class)
public abstract class ActivityBindingsModule_ExpandedControllerActivity {
  /**
   * The private constructor and abstract class mean the module is read only for its annotations
   * and its abstract binding; it is never instantiated.
   */
  private ActivityBindingsModule_ExpandedControllerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ExpandedControllerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExpandedControllerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ExpandedControllerActivitySubcomponent extends AndroidInjector<ExpandedControllerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExpandedControllerActivity> {}
  }
}
