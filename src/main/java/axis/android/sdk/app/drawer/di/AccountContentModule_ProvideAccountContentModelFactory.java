/*
 * Supplies an AccountContentViewModel to Dagger by taking a ContentActions and an
 * AccountContentHelper from their providers and passing them to AccountContentModule's provider
 * method. The instance get() and the static create and provideAccountContentModel entry points
 * share that one path. The module method decides whether each result is new or reused, because
 * this factory keeps no cache of its own.
 */
package axis.android.sdk.app.drawer.di;

import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountContentModule_ProvideAccountContentModelFactory implements Factory<AccountContentViewModel> {
    /**
     * The module holds the method that builds the view model; this factory only gathers that
     * method's arguments.
     */
    private final AccountContentModule module;
    private final Provider<ContentActions> contentActionsProvider;
    private final Provider<AccountContentHelper> accountContentHelperProvider;

    public AccountContentModule_ProvideAccountContentModelFactory(AccountContentModule module,
                                                                  Provider<ContentActions> contentActionsProvider,
                                                                  Provider<AccountContentHelper> accountContentHelperProvider) {
        this.module = module;
        this.contentActionsProvider = contentActionsProvider;
        this.accountContentHelperProvider = accountContentHelperProvider;
    }

    @Override
    public AccountContentViewModel get() {
        // Both providers are asked for a value on every get() call, contentActions first, before
        // the module method runs.
        return provideAccountContentModel(module, contentActionsProvider.get(), accountContentHelperProvider.get());
    }

    public static AccountContentModule_ProvideAccountContentModelFactory create(AccountContentModule module, Provider<ContentActions> contentActionsProvider, Provider<AccountContentHelper> accountContentHelperProvider) {
        return new AccountContentModule_ProvideAccountContentModelFactory(module, contentActionsProvider, accountContentHelperProvider);
    }

    public static AccountContentViewModel provideAccountContentModel(AccountContentModule instance, ContentActions contentActions, AccountContentHelper accountContentHelper) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a caller never receives a null view model.
        return Preconditions.checkNotNullFromProvides(instance.provideAccountContentModel(contentActions, accountContentHelper));
    }
}
