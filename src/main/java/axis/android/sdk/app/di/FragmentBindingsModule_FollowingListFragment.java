/*
 * Registers FollowingListFragment for injection. A class-keyed map entry in the parent component
 * holds this module's subcomponent factory, and that subcomponent injects the fragment's members.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.following.FollowingListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Gives FollowingListFragment its own subcomponent. Injecting the fragment fails unless this module is
 * installed in the parent component.
 */
@dagger.Module(
    subcomponents = FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_FollowingListFragment {
  /**
   * Never instantiated.
   */
  private FragmentBindingsModule_FollowingListFragment() {}

  /**
   * Abstract method with no body; the bound value is the factory.
   */
  @Binds
  @IntoMap
  @ClassKey(FollowingListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowingListFragmentSubcomponent.Factory builder);

  /**
   * This is a child subcomponent, so the fragment can use the parent's bindings.
   */
  @Subcomponent
  public interface FollowingListFragmentSubcomponent extends AndroidInjector<FollowingListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowingListFragment> {}
  }
}
