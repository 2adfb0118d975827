/*
 * Registers DownloadSettingsFragment's injector. Its subcomponent is declared here, and its
 * factory sits in the parent's class-keyed map, so injecting the fragment creates the subcomponent
 * and sets the fragment's fields.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives DownloadSettingsFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_DownloadSettingsFragment {
  /**
   * Cannot be instantiated.
   */
  private FragmentBindingsModule_DownloadSettingsFragment() {}

  /**
   * The value is the subcomponent factory; no provider method builds it here.
   */
  @Binds
  @IntoMap
  @ClassKey(DownloadSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DownloadSettingsFragmentSubcomponent.Factory builder);

  /**
   * Child of whichever component installs this module.
   */
  @Subcomponent
  public interface DownloadSettingsFragmentSubcomponent extends AndroidInjector<DownloadSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DownloadSettingsFragment> {}
  }
}
