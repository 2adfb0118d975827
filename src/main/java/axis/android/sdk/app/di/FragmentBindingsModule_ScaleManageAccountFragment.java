/*
 * Lets Dagger Android inject ScaleManageAccountFragment by installing its subcomponent and binding
 * that subcomponent's factory into the injector factory map under the ScaleManageAccountFragment
 * class key.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_ScaleManageAccountFragment {
  private FragmentBindingsModule_ScaleManageAccountFragment() {}

  /**
   * Binding a second factory for ScaleManageAccountFragment's class anywhere in the same graph
   * would be a duplicate map key, which Dagger rejects at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(ScaleManageAccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScaleManageAccountFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ScaleManageAccountFragmentSubcomponent extends AndroidInjector<ScaleManageAccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScaleManageAccountFragment> {}
  }
}
