/*
 * Declares the subcomponent that injects AccountContentFragment and maps its factory under the
 * fragment's class in the AndroidInjector factory map, so fragment injection is routed through it.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.drawer.fragment.AccountContentFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.class)
public abstract class FragmentBindingsModule_AccountContentFragment {
  private FragmentBindingsModule_AccountContentFragment() {}

  /**
   * Abstract binds method: the subcomponent Factory is the map value, and Dagger rejects a second
   * entry with this class key.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountContentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AccountContentFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountContentFragmentSubcomponent extends AndroidInjector<AccountContentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountContentFragment> {}
  }
}
