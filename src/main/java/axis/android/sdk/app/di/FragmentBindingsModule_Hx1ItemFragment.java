/*
 * Makes Hx1ItemFragment injectable. In the parent component its class maps to the factory of the
 * subcomponent declared here, and that subcomponent injects the fragment's members.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives Hx1ItemFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_Hx1ItemFragment {
  /**
   * Not instantiable.
   */
  private FragmentBindingsModule_Hx1ItemFragment() {}

  /**
   * The map value under Hx1ItemFragment.class is the subcomponent factory.
   */
  @Binds
  @IntoMap
  @ClassKey(Hx1ItemFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      Hx1ItemFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits the parent's bindings.
   */
  @Subcomponent
  public interface Hx1ItemFragmentSubcomponent extends AndroidInjector<Hx1ItemFragment> {
    /**
     * create takes the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Hx1ItemFragment> {}
  }
}
