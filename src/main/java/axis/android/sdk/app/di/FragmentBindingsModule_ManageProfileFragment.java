/*
 * Makes ManageProfileFragment injectable through Dagger Android: a subcomponent for the fragment
 * is attached to the including component, and its factory is contributed to the map under
 * ManageProfileFragment's class.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ManageProfileFragment {
  private FragmentBindingsModule_ManageProfileFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ManageProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ManageProfileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ManageProfileFragmentSubcomponent extends AndroidInjector<ManageProfileFragment> {
    /**
     * The factory's create takes the fragment instance, which is then bound inside the
     * subcomponent's graph for other bindings to depend on.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageProfileFragment> {}
  }
}
