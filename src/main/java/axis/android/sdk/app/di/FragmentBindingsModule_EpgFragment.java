package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.epg.EpgFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives EpgFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_EpgFragment {
  private FragmentBindingsModule_EpgFragment() {}

  /**
   * The lookup uses the runtime class, so subclasses are not covered by this key.
   */
  @Binds
  @IntoMap
  @ClassKey(EpgFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EpgFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EpgFragmentSubcomponent extends AndroidInjector<EpgFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EpgFragment> {}
  }
}
