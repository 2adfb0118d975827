/*
 * Registers a subcomponent for ForgotPasswordActivity and maps that subcomponent's factory under
 * the activity's class in the AndroidInjector factory map used at injection time.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.class)
public abstract class ActivityBindingsModule_ForgotPasswordActivity {
  private ActivityBindingsModule_ForgotPasswordActivity() {}

  /**
   * The map key is the exact activity class. Each activity needs its own entry like this one, and
   * a duplicate key for the same class fails Dagger's checks.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordActivity> {}
  }
}
