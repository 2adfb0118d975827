/*
 * Wires LanguageSelectorDialogFragment into class-keyed injection. The factory bound here sits in
 * the parent's map under the dialog's class, and each injection builds a new subcomponent from it
 * that injects the dialog.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives LanguageSelectorDialogFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_LanguageSelectorDialogFragment {
  private FragmentBindingsModule_LanguageSelectorDialogFragment() {}

  /**
   * The value is the Factory interface below, bound without a provider body.
   */
  @Binds
  @IntoMap
  @ClassKey(LanguageSelectorDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LanguageSelectorDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LanguageSelectorDialogFragmentSubcomponent extends AndroidInjector<LanguageSelectorDialogFragment> {
    /**
     * The dialog passed to create is available as a binding in the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LanguageSelectorDialogFragment> {}
  }
}
