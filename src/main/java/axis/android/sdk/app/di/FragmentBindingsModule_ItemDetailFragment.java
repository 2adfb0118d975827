/*
 * Registers ItemDetailFragment with dagger.android. Injecting the fragment finds the factory by
 * its class in the parent's map, builds this subcomponent, and lets it fill the fragment's fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ItemDetailFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ItemDetailFragment {
  private FragmentBindingsModule_ItemDetailFragment() {}

  /**
   * Puts the subcomponent factory into that map under ItemDetailFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ItemDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ItemDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ItemDetailFragmentSubcomponent extends AndroidInjector<ItemDetailFragment> {
    /**
     * create receives the fragment and binds it in the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ItemDetailFragment> {}
  }
}
