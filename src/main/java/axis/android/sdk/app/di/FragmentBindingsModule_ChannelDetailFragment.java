/*
 * Registers an injector for ChannelDetailFragment in the class-keyed factory map that
 * dagger.android reads. Each injection creates a fresh subcomponent from the bound factory, and
 * that subcomponent injects the fragment.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives ChannelDetailFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ChannelDetailFragment {
  /**
   * Not instantiable, because the module is abstract.
   */
  private FragmentBindingsModule_ChannelDetailFragment() {}

  /**
   * A second binding under the same ChannelDetailFragment.class key in one component would be a
   * duplicate map key error.
   */
  @Binds
  @IntoMap
  @ClassKey(ChannelDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ChannelDetailFragmentSubcomponent extends AndroidInjector<ChannelDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChannelDetailFragment> {}
  }
}
