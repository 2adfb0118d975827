/*
 * Maps SignInActivity's class to the factory of the subcomponent declared here, inside the
 * AndroidInjector factory map that dagger.android uses when injecting activities.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.signin.SignInActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.class)
public abstract class ActivityBindingsModule_SignInActivity {
  private ActivityBindingsModule_SignInActivity() {}

  /**
   * Abstract binds method: the subcomponent Factory itself is the map value, and a second entry
   * under this class key is rejected.
   */
  @Binds
  @IntoMap
  @ClassKey(SignInActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignInActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInActivity> {}
  }
}
