/*
 * Wires ManagePinFragment into Dagger Android injection by declaring its subcomponent and binding
 * that subcomponent's factory into the class-keyed injector factory map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ManagePinFragment {
  private FragmentBindingsModule_ManagePinFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ManagePinFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManagePinFragmentSubcomponent.Factory builder);

  /**
   * Each injection of a ManagePinFragment creates a new instance of this subcomponent, whose
   * members-injection fills the fragment's injected fields.
   */
  @Subcomponent
  public interface ManagePinFragmentSubcomponent extends AndroidInjector<ManagePinFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagePinFragment> {}
  }
}
