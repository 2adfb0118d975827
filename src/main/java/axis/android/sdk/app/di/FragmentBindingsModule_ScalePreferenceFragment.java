/*
 * Wires ScalePreferenceFragment into Dagger Android injection: the module declares a per-fragment
 * subcomponent and contributes its factory to the map keyed by ScalePreferenceFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ScalePreferenceFragment {
  private FragmentBindingsModule_ScalePreferenceFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ScalePreferenceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScalePreferenceFragmentSubcomponent.Factory builder);

  /**
   * Each injection call creates a new instance of this subcomponent from the factory, with the
   * fragment instance bound into it.
   */
  @Subcomponent
  public interface ScalePreferenceFragmentSubcomponent extends AndroidInjector<ScalePreferenceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScalePreferenceFragment> {}
  }
}
