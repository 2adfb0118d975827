/*
 * Sets the viewModelFactory field of an existing BasePlayerActivity from a single provider.
 * injectMembers reads the provider once per call and assigns the field directly, which is why that
 * field must stay visible to this package.
 */
package axis.android.sdk.player;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BasePlayerActivity_MembersInjector implements MembersInjector<BasePlayerActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BasePlayerActivity_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BasePlayerActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BasePlayerActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BasePlayerActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The name qualifier marks the binding expected here; the method itself assigns whatever
     * factory it is given without checking it.
     */
    @Named("PlayerViewModel")
    public static void injectViewModelFactory(BasePlayerActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
