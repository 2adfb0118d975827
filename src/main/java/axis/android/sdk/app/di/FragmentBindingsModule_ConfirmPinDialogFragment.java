/*
 * Wires ConfirmPinDialogFragment into dagger.android. This module declares the dialog's
 * subcomponent and puts its factory into the parent's map under the dialog's class, which is how
 * injecting the dialog finds its bindings.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ConfirmPinDialogFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ConfirmPinDialogFragment {
  private FragmentBindingsModule_ConfirmPinDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ConfirmPinDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ConfirmPinDialogFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent sees the parent's bindings and injects ConfirmPinDialogFragment's members.
   */
  @Subcomponent
  public interface ConfirmPinDialogFragmentSubcomponent extends AndroidInjector<ConfirmPinDialogFragment> {
    /**
     * The factory takes the dialog instance as its seed.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmPinDialogFragment> {}
  }
}
