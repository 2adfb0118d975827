/*
 * Sets up injection for DownloadPanelFragment. A map entry keyed by its class leads dagger.android
 * to the bound factory, which creates the subcomponent that injects the fragment.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.downloads.ui.DownloadPanelFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives DownloadPanelFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_DownloadPanelFragment {
  private FragmentBindingsModule_DownloadPanelFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DownloadPanelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DownloadPanelFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DownloadPanelFragmentSubcomponent extends AndroidInjector<DownloadPanelFragment> {
    /**
     * The bound instance is the fragment passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DownloadPanelFragment> {}
  }
}
