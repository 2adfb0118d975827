/*
 * Creates SignInViewModelNative instances for Dagger through constructor injection. The
 * constructor and create only store three providers. Each get() resolves all three and passes them
 * to newInstance, so every call builds a new view model. Callers that already hold the three
 * dependencies can use newInstance without providers.
 */
package axis.android.sdk.app.templates.page.signin;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModelNative_Factory implements Factory<SignInViewModelNative> {
    private final Provider<ContentActions> contentActionsProvider;

    private final Provider<ConnectivityModel> connectivityModelProvider;

    private final Provider<RecentSearchesController> recentSearchesControllerProvider;

    public SignInViewModelNative_Factory(
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<RecentSearchesController> recentSearchesControllerProvider) {
        this.contentActionsProvider = contentActionsProvider;
        this.connectivityModelProvider = connectivityModelProvider;
        this.recentSearchesControllerProvider = recentSearchesControllerProvider;
    }

    @Override
    public SignInViewModelNative get() {
        // The provider lookups run in argument order, and the result follows each provider's
        // scoping: a scoped provider returns its shared object, and an unscoped one builds a new
        // dependency.
        return newInstance(
                contentActionsProvider.get(),
                connectivityModelProvider.get(),
                recentSearchesControllerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It resolves nothing and leaves all lookups to get().
     */
    public static SignInViewModelNative_Factory create(
            Provider<ContentActions> contentActionsProvider,
            Provider<ConnectivityModel> connectivityModelProvider,
            Provider<RecentSearchesController> recentSearchesControllerProvider) {
        return new SignInViewModelNative_Factory(
                contentActionsProvider, connectivityModelProvider, recentSearchesControllerProvider);
    }

    /**
     * Calls the constructor directly with concrete values and skips the providers, so no extra
     * setup happens after construction.
     */
    public static SignInViewModelNative newInstance(
            ContentActions contentActions,
            ConnectivityModel connectivityModel,
            RecentSearchesController recentSearchesController) {
        return new SignInViewModelNative(contentActions, connectivityModel, recentSearchesController);
    }
}
