/*
 * Registers SearchFragment with Dagger Android by installing its subcomponent and binding that
 * subcomponent's factory into the injector factory map keyed by SearchFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.search.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_SearchFragment {
  private FragmentBindingsModule_SearchFragment() {}

  /**
   * Lookup is by the fragment's runtime class, so only SearchFragment itself resolves to this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchFragment> {}
  }
}
