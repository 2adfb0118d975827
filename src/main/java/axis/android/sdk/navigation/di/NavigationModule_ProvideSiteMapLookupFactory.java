/*
 * Supplies a SiteMapLookup to Dagger by handing a ConfigModel from its provider to
 * NavigationModule.provideSiteMapLookup. The config provider is read once per get().
 */
package axis.android.sdk.navigation.di;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.navigation.SiteMapLookup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideSiteMapLookupFactory implements Factory<SiteMapLookup> {
    private final NavigationModule module;

    private final Provider<ConfigModel> configModelProvider;

    public NavigationModule_ProvideSiteMapLookupFactory(NavigationModule module,
            Provider<ConfigModel> configModelProvider) {
        this.module = module;
        this.configModelProvider = configModelProvider;
    }

    @Override
    public SiteMapLookup get() {
        return provideSiteMapLookup(module, configModelProvider.get());
    }

    public static NavigationModule_ProvideSiteMapLookupFactory create(NavigationModule module,
            Provider<ConfigModel> configModelProvider) {
        return new NavigationModule_ProvideSiteMapLookupFactory(module, configModelProvider);
    }

    public static SiteMapLookup provideSiteMapLookup(NavigationModule instance,
            ConfigModel configModel) {
        // Throws immediately if the module method returns null, so injected lookups are never
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideSiteMapLookup(configModel));
    }
}
