/*
 * Supplies a FragmentNavigator to Dagger by calling NavigationModule.provideFragmentNavigator with
 * a PageModel read from its provider. get() resolves the PageModel on each call.
 */
package axis.android.sdk.navigation.di;

import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideFragmentNavigatorFactory implements Factory<FragmentNavigator> {
    private final NavigationModule module;

    private final Provider<PageModel> pageModelProvider;

    public NavigationModule_ProvideFragmentNavigatorFactory(NavigationModule module,
            Provider<PageModel> pageModelProvider) {
        this.module = module;
        this.pageModelProvider = pageModelProvider;
    }

    @Override
    public FragmentNavigator get() {
        return provideFragmentNavigator(module, pageModelProvider.get());
    }

    public static NavigationModule_ProvideFragmentNavigatorFactory create(NavigationModule module,
            Provider<PageModel> pageModelProvider) {
        return new NavigationModule_ProvideFragmentNavigatorFactory(module, pageModelProvider);
    }

    public static FragmentNavigator provideFragmentNavigator(NavigationModule instance,
            PageModel pageModel) {
        // checkNotNullFromProvides throws at once if the module method returns null, so a null
        // navigator never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentNavigator(pageModel));
    }
}
