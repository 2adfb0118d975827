/*
 * Lets Dagger Android inject ManageAccountFragment: the module installs a subcomponent and puts
 * that subcomponent's factory into the injector factory map, keyed by the fragment class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ManageAccountFragment {
  private FragmentBindingsModule_ManageAccountFragment() {}

  /**
   * Lookup uses the fragment's runtime class, so a subclass of ManageAccountFragment would need
   * its own entry, and two bindings for one key fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ManageAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManageAccountFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ManageAccountFragmentSubcomponent extends AndroidInjector<ManageAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageAccountFragment> {}
  }
}
