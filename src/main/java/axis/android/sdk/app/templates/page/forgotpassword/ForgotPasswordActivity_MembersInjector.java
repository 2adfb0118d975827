/*
 * Supplies the forgot-password activity with its app state helper. injectMembers pulls one value
 * from the stored provider and assigns it through the static setter, which other code can also
 * call with a value it already holds.
 */
package axis.android.sdk.app.templates.page.forgotpassword;

import axis.android.sdk.app.state.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<AppStateHelper> appStateHelperProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<AppStateHelper> appStateHelperProvider) {
    this.appStateHelperProvider = appStateHelperProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<AppStateHelper> appStateHelperProvider) {
    return new ForgotPasswordActivity_MembersInjector(appStateHelperProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A new get happens on every injection, so the result depends on what the provider returns
    // each time.
    injectAppStateHelper(instance, appStateHelperProvider.get());
  }

  public static void injectAppStateHelper(ForgotPasswordActivity instance,
      AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }
}
