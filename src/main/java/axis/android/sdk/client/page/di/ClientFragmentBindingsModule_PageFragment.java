/*
 * Registers an injector for PageFragment. The nested subcomponent injects PageFragment instances,
 * and its Factory is bound into Dagger's class-keyed injector map so that a lookup by
 * PageFragment.class finds it.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.page.PageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.class)
public abstract class ClientFragmentBindingsModule_PageFragment {
  private ClientFragmentBindingsModule_PageFragment() {}

  /**
   * Only the binding is declared here; Dagger implements it. The key must be PageFragment.class
   * for the fragment's injection lookup to succeed.
   */
  @Binds
  @IntoMap
  @ClassKey(PageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PageFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface PageFragmentSubcomponent extends AndroidInjector<PageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PageFragment> {}
  }
}
