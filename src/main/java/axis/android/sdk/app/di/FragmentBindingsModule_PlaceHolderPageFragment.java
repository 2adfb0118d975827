/*
 * Contributes PlaceHolderPageFragment to Dagger Android injection: its subcomponent is installed
 * through the module annotation, and the subcomponent's factory is bound into the map keyed by
 * PlaceHolderPageFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.PlaceHolderPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_PlaceHolderPageFragment {
  private FragmentBindingsModule_PlaceHolderPageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PlaceHolderPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PlaceHolderPageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PlaceHolderPageFragmentSubcomponent extends AndroidInjector<PlaceHolderPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlaceHolderPageFragment> {}
  }
}
