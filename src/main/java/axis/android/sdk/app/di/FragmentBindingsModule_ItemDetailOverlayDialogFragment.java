/*
 * Sets up the injector for ItemDetailOverlayDialogFragment. The parent component keeps this
 * subcomponent's factory under the dialog's class, so injecting the dialog builds a subcomponent
 * from the factory, which then fills the dialog's fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ItemDetailOverlayDialogFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ItemDetailOverlayDialogFragment {
  private FragmentBindingsModule_ItemDetailOverlayDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ItemDetailOverlayDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ItemDetailOverlayDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ItemDetailOverlayDialogFragmentSubcomponent extends AndroidInjector<ItemDetailOverlayDialogFragment> {
    /**
     * create binds the dialog instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ItemDetailOverlayDialogFragment> {}
  }
}
