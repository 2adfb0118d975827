/*
 * Wires the injector for ForgotPasswordFragment. Looking up the fragment's class in the parent's
 * map yields the bound factory, which creates this subcomponent, and the subcomponent sets the
 * fragment's injected fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ForgotPasswordFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ForgotPasswordFragment {
  /**
   * Abstract module with no instances.
   */
  private FragmentBindingsModule_ForgotPasswordFragment() {}

  /**
   * Binds the factory interface as the value under ForgotPasswordFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    /**
     * create binds the fragment instance into the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {}
  }
}
