/*
 * Sets the AppStateHelper field of a RegistrationActivity from a provider, resolving it once per
 * injectMembers call.
 */
package axis.android.sdk.app.templates.page.registration;

import axis.android.sdk.app.state.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<AppStateHelper> appStateHelperProvider;

  public RegistrationActivity_MembersInjector(Provider<AppStateHelper> appStateHelperProvider) {
    this.appStateHelperProvider = appStateHelperProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<AppStateHelper> appStateHelperProvider) {
    return new RegistrationActivity_MembersInjector(appStateHelperProvider);
  }

  /**
   * The value comes from the provider at call time, so whether activities share one helper depends
   * on how the binding is scoped.
   */
  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectAppStateHelper(instance, appStateHelperProvider.get());
  }

  /**
   * Writes the field directly, so appStateHelper must not be private in RegistrationActivity.
   */
  public static void injectAppStateHelper(RegistrationActivity instance,
      AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }
}
