/*
 * Makes SignInFragment injectable by Dagger Android: its subcomponent is installed via the module
 * annotation, and the factory goes into the class-keyed injector map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.signin.SignInFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_SignInFragment {
  private FragmentBindingsModule_SignInFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SignInFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits the parent component's bindings and injects the SignInFragment
   * instance given to its factory.
   */
  @Subcomponent
  public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInFragment> {}
  }
}
