/*
 * Registers MyDownloadsFragment with Dagger Android by declaring a per-fragment subcomponent and
 * putting its factory into the injector factory map under the fragment's class key.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.downloads.MyDownloadsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here attaches it to whichever component includes this module, giving it
 * access to that component's bindings.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_MyDownloadsFragment {
  private FragmentBindingsModule_MyDownloadsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MyDownloadsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyDownloadsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MyDownloadsFragmentSubcomponent extends AndroidInjector<MyDownloadsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyDownloadsFragment> {}
  }
}
