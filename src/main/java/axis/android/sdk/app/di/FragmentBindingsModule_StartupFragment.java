/*
 * Hooks StartupFragment into Dagger Android injection: a per-fragment subcomponent is installed
 * and its factory is bound into the injector factory map keyed by StartupFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.startup.ui.StartupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_StartupFragment {
  private FragmentBindingsModule_StartupFragment() {}

  @Binds
  @IntoMap
  @ClassKey(StartupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StartupFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is built for each StartupFragment injection, holding the fragment instance
   * passed to create.
   */
  @Subcomponent
  public interface StartupFragmentSubcomponent extends AndroidInjector<StartupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StartupFragment> {}
  }
}
