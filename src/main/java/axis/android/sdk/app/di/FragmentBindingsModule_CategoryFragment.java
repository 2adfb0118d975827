/*
 * Makes CategoryFragment injectable through dagger.android. The module adds a factory to the
 * parent's map keyed by fragment class, and that factory builds the subcomponent that fills the
 * fragment's fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.category.CategoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives CategoryFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_CategoryFragment {
  /**
   * Never instantiated, since the module holds only abstract bindings.
   */
  private FragmentBindingsModule_CategoryFragment() {}

  /**
   * The parameter is the subcomponent's factory, bound as the map value under
   * CategoryFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(CategoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CategoryFragment> {}
  }
}
