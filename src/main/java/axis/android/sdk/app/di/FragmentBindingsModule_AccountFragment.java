/*
 * Registers a subcomponent for AccountFragment and places its factory in the class-keyed
 * AndroidInjector factory map, where it is looked up when that fragment is injected.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.AccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_AccountFragment {
  private FragmentBindingsModule_AccountFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountFragmentSubcomponent.Factory builder);

  /**
   * The fragment passed to the Factory's create is bound into this subcomponent, and inject then
   * fills that fragment's fields.
   */
  @Subcomponent
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountFragment> {}
  }
}
