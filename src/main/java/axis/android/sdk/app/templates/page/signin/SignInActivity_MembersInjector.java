/*
 * Fills the appStateHelper field of a SignInActivity that already exists, using a Dagger Provider
 * instead of a constructor. Each injectMembers call asks the provider for one AppStateHelper and
 * passes it to the static injectAppStateHelper. injectAppStateHelper can also be called directly
 * with a ready value.
 */
package axis.android.sdk.app.templates.page.signin;

import axis.android.sdk.app.state.AppStateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
    private final Provider<AppStateHelper> appStateHelperProvider;

    public SignInActivity_MembersInjector(Provider<AppStateHelper> appStateHelperProvider) {
        this.appStateHelperProvider = appStateHelperProvider;
    }

    @Override
    public void injectMembers(SignInActivity instance) {
        // Each call runs get() anew, so whether repeated injections share one helper depends on
        // how the provider is scoped.
        injectAppStateHelper(instance, appStateHelperProvider.get());
    }

    public static MembersInjector<SignInActivity> create(Provider<AppStateHelper> appStateHelperProvider) {
        return new SignInActivity_MembersInjector(appStateHelperProvider);
    }

    /**
     * Injects the provided value into the appStateHelper property
     */
    public static void injectAppStateHelper(SignInActivity instance, AppStateHelper appStateHelper) {
        instance.appStateHelper = appStateHelper;
    }
}
