/*
 * Registers EmbeddedPlaybackFragment, not a class named after this module, for Dagger Android
 * injection by installing its subcomponent and binding that factory into the class-keyed injector
 * map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.EmbeddedPlaybackFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_PlaybackEnabledFragment {
  private FragmentBindingsModule_PlaybackEnabledFragment() {}

  /**
   * The map key is EmbeddedPlaybackFragment's class, so injecting a different fragment type finds
   * nothing here even though the module name says otherwise.
   */
  @Binds
  @IntoMap
  @ClassKey(EmbeddedPlaybackFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmbeddedPlaybackFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EmbeddedPlaybackFragmentSubcomponent extends AndroidInjector<EmbeddedPlaybackFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmbeddedPlaybackFragment> {}
  }
}
