/*
 * Hooks EpisodeInfoDialogFragment into class-keyed injection. The module declares the dialog's
 * subcomponent, and the factory bound below is what the parent component returns when the dialog's
 * class is looked up.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives EpisodeInfoDialogFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_EpisodeInfoDialogFragment {
  private FragmentBindingsModule_EpisodeInfoDialogFragment() {}

  /**
   * Map entry keyed by EpisodeInfoDialogFragment.class, with the subcomponent factory as its
   * value.
   */
  @Binds
  @IntoMap
  @ClassKey(EpisodeInfoDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EpisodeInfoDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EpisodeInfoDialogFragmentSubcomponent extends AndroidInjector<EpisodeInfoDialogFragment> {
    /**
     * The factory binds the dialog instance passed to create inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EpisodeInfoDialogFragment> {}
  }
}
