/*
 * Sets the signInViewModel field of an already created SignInFragment from a Dagger Provider of
 * SigninViewModel. injectMembers resolves the provider once per call and delegates to the static
 * injectSignInViewModel. That method writes the field directly, so the field must be visible from
 * this package.
 */
package axis.android.sdk.app.templates.page.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
    private final Provider<SigninViewModel> signInViewModelProvider;

    public SignInFragment_MembersInjector(Provider<SigninViewModel> signInViewModelProvider) {
        this.signInViewModelProvider = signInViewModelProvider;
    }

    @Override
    public void injectMembers(SignInFragment instance) {
        injectSignInViewModel(instance, signInViewModelProvider.get());
    }

    public static MembersInjector<SignInFragment> create(Provider<SigninViewModel> signInViewModelProvider) {
        return new SignInFragment_MembersInjector(signInViewModelProvider);
    }

    /**
     * Injects the provided value into the signInViewModel property
     */
    public static void injectSignInViewModel(SignInFragment instance, SigninViewModel signInViewModel) {
        // This is a plain assignment with no checks, so whatever value the caller passes, null
        // included, is stored as given.
        instance.signInViewModel = signInViewModel;
    }
}
