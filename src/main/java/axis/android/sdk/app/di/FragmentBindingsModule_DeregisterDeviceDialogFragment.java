/*
 * Provides the injector for DeregisterDeviceDialogFragment. The parent component holds the factory
 * under the dialog's class key, and injecting the dialog creates a subcomponent from it that fills
 * the dialog's fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives DeregisterDeviceDialogFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_DeregisterDeviceDialogFragment {
  /**
   * The module is abstract and never built.
   */
  private FragmentBindingsModule_DeregisterDeviceDialogFragment() {}

  /**
   * The key is DeregisterDeviceDialogFragment.class; the method has no body because the factory
   * itself is the value.
   */
  @Binds
  @IntoMap
  @ClassKey(DeregisterDeviceDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeregisterDeviceDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DeregisterDeviceDialogFragmentSubcomponent extends AndroidInjector<DeregisterDeviceDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeregisterDeviceDialogFragment> {}
  }
}
