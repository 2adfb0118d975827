/*
 * Sets AccountContentFragment's accountContentViewModel field from a Provider when Dagger injects
 * a fragment instance that already exists.
 */
package axis.android.sdk.app.drawer.fragment;

import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountContentFragment_MembersInjector implements MembersInjector<AccountContentFragment> {
    private final Provider<AccountContentViewModel> accountContentViewModelProvider;

    public AccountContentFragment_MembersInjector(Provider<AccountContentViewModel> accountContentViewModelProvider) {
        this.accountContentViewModelProvider = accountContentViewModelProvider;
    }

    public static MembersInjector<AccountContentFragment> create(Provider<AccountContentViewModel> accountContentViewModelProvider) {
        return new AccountContentFragment_MembersInjector(accountContentViewModelProvider);
    }

    @Override
    public void injectMembers(AccountContentFragment instance) {
        // Takes one value from the provider per injectMembers call, so injecting the same fragment
        // twice replaces the earlier view model.
        injectAccountContentViewModel(instance, accountContentViewModelProvider.get());
    }

    public static void injectAccountContentViewModel(AccountContentFragment instance, AccountContentViewModel accountContentViewModel) {
        // The field is assigned directly, so it must stay non-private and visible to this package,
        // and renaming it breaks this line.
        instance.accountContentViewModel = accountContentViewModel;
    }
}
