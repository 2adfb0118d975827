/*
 * Hooks RegistrationFragment into Dagger Android injection by declaring a subcomponent for it and
 * binding the subcomponent's factory into the map keyed by RegistrationFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.registration.RegistrationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_RegistrationFragment {
  private FragmentBindingsModule_RegistrationFragment() {}

  /**
   * The dispatching injector looks up the fragment's exact class in this map, so the key must
   * match RegistrationFragment itself, not a superclass.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegistrationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {}
  }
}
