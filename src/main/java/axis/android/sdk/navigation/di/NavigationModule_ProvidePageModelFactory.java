/*
 * Supplies a PageModel to Dagger by passing a ConfigModel from its provider to
 * NavigationModule.providePageModel. The config is read anew on every get().
 */
package axis.android.sdk.navigation.di;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvidePageModelFactory implements Factory<PageModel> {
    private final NavigationModule module;

    private final Provider<ConfigModel> configModelProvider;

    public NavigationModule_ProvidePageModelFactory(NavigationModule module,
            Provider<ConfigModel> configModelProvider) {
        this.module = module;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public PageModel get() {
        return providePageModel(module, configModelProvider.get());
    }

    public static NavigationModule_ProvidePageModelFactory create(NavigationModule module,
            Provider<ConfigModel> configModelProvider) {
        return new NavigationModule_ProvidePageModelFactory(module, configModelProvider);
    }

    public static PageModel providePageModel(NavigationModule instance, ConfigModel configModel) {
        // A null result from the module method fails here with an exception rather than being
        // handed on to dependants.
        return Preconditions.checkNotNullFromProvides(instance.providePageModel(configModel));
    }
}
