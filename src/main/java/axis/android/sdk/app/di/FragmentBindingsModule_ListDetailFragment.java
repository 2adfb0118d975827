/*
 * Registers the injector for ListDetailFragment. Looking up the fragment's class in the parent's
 * map gives the factory bound here, which creates the subcomponent that sets the fragment's
 * injected fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ListDetailFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ListDetailFragment {
  private FragmentBindingsModule_ListDetailFragment() {}

  /**
   * Adds the subcomponent factory to the class-keyed map under ListDetailFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(ListDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ListDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ListDetailFragmentSubcomponent extends AndroidInjector<ListDetailFragment> {
    /**
     * create binds the fragment inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ListDetailFragment> {}
  }
}
