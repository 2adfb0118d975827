/*
 * Registers SwitchProfileFragment for Dagger Android injection by installing its subcomponent and
 * contributing the subcomponent's factory to the map keyed by the SwitchProfileFragment class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.profile.ui.SwitchProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_SwitchProfileFragment {
  private FragmentBindingsModule_SwitchProfileFragment() {}

  /**
   * The dispatching injector matches the fragment's exact runtime class against this key, so
   * subclasses would need their own binding.
   */
  @Binds
  @IntoMap
  @ClassKey(SwitchProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SwitchProfileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SwitchProfileFragmentSubcomponent extends AndroidInjector<SwitchProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SwitchProfileFragment> {}
  }
}
