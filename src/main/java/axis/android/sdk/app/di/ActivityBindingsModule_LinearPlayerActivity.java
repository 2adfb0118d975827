/*
 * Declares the subcomponent that injects LinearPlayerActivity and files its factory in the
 * class-keyed AndroidInjector factory map, so the activity is injected through it.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.LinearPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.class)
public abstract class ActivityBindingsModule_LinearPlayerActivity {
  private ActivityBindingsModule_LinearPlayerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LinearPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LinearPlayerActivitySubcomponent.Factory builder);

  /**
   * The activity instance passed to the Factory's create is bound into this subcomponent, and
   * inject then sets that instance's fields.
   */
  @Subcomponent
  public interface LinearPlayerActivitySubcomponent extends AndroidInjector<LinearPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LinearPlayerActivity> {}
  }
}
