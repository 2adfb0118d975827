/*
 * Lets DebugPreferencesFragment, from the client package, be injected through this app's
 * component. The class-keyed map entry points at the subcomponent factory, and the subcomponent
 * injects the fragment's members.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives DebugPreferencesFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_DebugPreferencesFragment {
  private FragmentBindingsModule_DebugPreferencesFragment() {}

  /**
   * The map value type is the wildcard factory, so entries for different fragment types can share
   * one map.
   */
  @Binds
  @IntoMap
  @ClassKey(DebugPreferencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DebugPreferencesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DebugPreferencesFragmentSubcomponent extends AndroidInjector<DebugPreferencesFragment> {
    /**
     * The fragment instance passed to create is bound inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DebugPreferencesFragment> {}
  }
}
