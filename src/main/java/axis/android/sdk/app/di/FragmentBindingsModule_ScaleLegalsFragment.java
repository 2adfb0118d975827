/*
 * Registers ScaleLegalsFragment for Dagger Android injection: a subcomponent for the fragment is
 * attached through the module annotation, and its factory is placed in the class-keyed injector
 * factory map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ScaleLegalsFragment {
  private FragmentBindingsModule_ScaleLegalsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ScaleLegalsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScaleLegalsFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent's members-injection fills the injected fields of the ScaleLegalsFragment
   * instance passed to the factory's create.
   */
  @Subcomponent
  public interface ScaleLegalsFragmentSubcomponent extends AndroidInjector<ScaleLegalsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScaleLegalsFragment> {}
  }
}
