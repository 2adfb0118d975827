/*
 * Declares the subcomponent that injects DivaPlayerActivity and adds its factory to the
 * class-keyed AndroidInjector factory map, so injection of that activity runs through this
 * subcomponent.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.diva.DivaPlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.class)
public abstract class ActivityBindingsModule_DivaPlayerActivity {
  private ActivityBindingsModule_DivaPlayerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(DivaPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DivaPlayerActivitySubcomponent.Factory builder);

  /**
   * Inherits inject from AndroidInjector. Its Factory receives the activity instance and returns
   * the subcomponent that fills that instance's fields.
   */
  @Subcomponent
  public interface DivaPlayerActivitySubcomponent extends AndroidInjector<DivaPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DivaPlayerActivity> {}
  }
}
