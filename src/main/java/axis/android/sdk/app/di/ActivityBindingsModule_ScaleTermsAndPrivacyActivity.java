/*
 * Declares the subcomponent that injects ScaleTermsAndPrivacyActivity and adds its factory to the
 * class-keyed map of AndroidInjector factories, so injection for that activity runs through this
 * subcomponent.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.class)
public abstract class ActivityBindingsModule_ScaleTermsAndPrivacyActivity {
  private ActivityBindingsModule_ScaleTermsAndPrivacyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ScaleTermsAndPrivacyActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScaleTermsAndPrivacyActivitySubcomponent.Factory builder);

  /**
   * The subcomponent is listed in the module's subcomponents attribute, which makes it a child of
   * whichever component installs this module.
   */
  @Subcomponent
  public interface ScaleTermsAndPrivacyActivitySubcomponent extends AndroidInjector<ScaleTermsAndPrivacyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScaleTermsAndPrivacyActivity> {}
  }
}
