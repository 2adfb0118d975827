/*
 * Supplies ChangePasswordFragment's injector. When the fragment is injected, the parent looks up
 * this class key and calls the bound factory to create a subcomponent, which then sets the
 * fragment's injected members.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ChangePasswordFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ChangePasswordFragment {
  /**
   * Blocks instantiation.
   */
  private FragmentBindingsModule_ChangePasswordFragment() {}

  /**
   * Binds rather than provides: the map entry is the subcomponent factory itself, and no instance
   * is built here.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
