/*
 * Lets Dagger Android inject WebViewPageFragment: the module declares the fragment's subcomponent
 * and binds that subcomponent's factory into the class-keyed injector factory map.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.class
)
public abstract class FragmentBindingsModule_WebViewPageFragment {
  private FragmentBindingsModule_WebViewPageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewPageFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent can use every binding of the component that includes this module, plus the
   * fragment instance bound by its factory.
   */
  @Subcomponent
  public interface WebViewPageFragmentSubcomponent extends AndroidInjector<WebViewPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewPageFragment> {}
  }
}
