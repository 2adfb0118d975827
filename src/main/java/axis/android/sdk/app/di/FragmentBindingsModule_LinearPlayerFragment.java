/*
 * Registers LinearPlayerFragment for injection. The parent component maps its class to the
 * subcomponent factory bound here, and the subcomponent created from it injects the fragment's
 * members.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.LinearPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives LinearPlayerFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_LinearPlayerFragment {
  /**
   * Never instantiated.
   */
  private FragmentBindingsModule_LinearPlayerFragment() {}

  /**
   * The entry key is LinearPlayerFragment.class and its value is the subcomponent factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LinearPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LinearPlayerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LinearPlayerFragmentSubcomponent extends AndroidInjector<LinearPlayerFragment> {
    /**
     * create takes the fragment instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LinearPlayerFragment> {}
  }
}
