/*
 * Contributes SportsDetailFragment to Dagger Android injection by declaring a subcomponent for it
 * and binding that subcomponent's factory into the map under SportsDetailFragment's class key.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.sports.SportsDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_SportsDetailFragment {
  private FragmentBindingsModule_SportsDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SportsDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SportsDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SportsDetailFragmentSubcomponent extends AndroidInjector<SportsDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SportsDetailFragment> {}
  }
}
