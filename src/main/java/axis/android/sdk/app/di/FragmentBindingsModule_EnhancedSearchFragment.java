/*
 * Adds a dagger.android entry for EnhancedSearchFragment. The parent's map links the fragment's
 * class to this subcomponent's factory, and each injection of the fragment runs through a new
 * subcomponent built from it.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives EnhancedSearchFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_EnhancedSearchFragment {
  private FragmentBindingsModule_EnhancedSearchFragment() {}

  /**
   * Binds the subcomponent factory as the map value under EnhancedSearchFragment.class.
   */
  @Binds
  @IntoMap
  @ClassKey(EnhancedSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EnhancedSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EnhancedSearchFragmentSubcomponent extends AndroidInjector<EnhancedSearchFragment> {
    /**
     * create takes the fragment and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnhancedSearchFragment> {}
  }
}
