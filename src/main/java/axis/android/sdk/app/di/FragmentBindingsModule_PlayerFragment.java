/*
 * Makes AppPlayerFragment injectable through Dagger Android: the module installs an
 * AppPlayerFragment subcomponent and contributes its factory to the injector map keyed by that
 * class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.AppPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_PlayerFragment {
  private FragmentBindingsModule_PlayerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AppPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AppPlayerFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is created per injected fragment, so bindings scoped to it live only as
   * long as that one injection graph.
   */
  @Subcomponent
  public interface AppPlayerFragmentSubcomponent extends AndroidInjector<AppPlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AppPlayerFragment> {}
  }
}
