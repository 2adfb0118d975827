/*
 * Declares the subcomponent that injects PlayerActivity and enters its factory in the class-keyed
 * AndroidInjector factory map, so the activity is injected through this subcomponent.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.PlayerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.class)
public abstract class ActivityBindingsModule_PlayerActivity {
  private ActivityBindingsModule_PlayerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlayerActivitySubcomponent.Factory builder);

  /**
   * This subcomponent covers only PlayerActivity; other player activities use their own modules
   * and subcomponents.
   */
  @Subcomponent
  public interface PlayerActivitySubcomponent extends AndroidInjector<PlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayerActivity> {}
  }
}
