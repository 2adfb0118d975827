/*
 * Asks Dagger's Android support to create an injector subcomponent for PageFragment, so that the
 * fragment can receive field injection.
 */
package axis.android.sdk.client.page.di;

import axis.android.sdk.client.page.PageFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ClientFragmentBindingsModule {
    @ContributesAndroidInjector
    abstract PageFragment pageFragment();
}
