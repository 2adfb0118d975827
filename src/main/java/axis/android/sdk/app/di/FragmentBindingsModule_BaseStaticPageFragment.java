/*
 * Declares the subcomponent that injects BaseStaticPageFragment and files its factory under that
 * class in the AndroidInjector factory map, so fragments of that class are injected through it.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_BaseStaticPageFragment {
  private FragmentBindingsModule_BaseStaticPageFragment() {}

  /**
   * dagger.android matches on the instance's exact runtime class, so only objects whose class is
   * exactly BaseStaticPageFragment use this entry. Subclasses do not match it.
   */
  @Binds
  @IntoMap
  @ClassKey(BaseStaticPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseStaticPageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface BaseStaticPageFragmentSubcomponent extends AndroidInjector<BaseStaticPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseStaticPageFragment> {}
  }
}
