/*
 * Dagger binding that supplies RecentSearchesControllerImpl wherever RecentSearchesController is
 * injected, as a singleton.
 */
package axis.android.sdk.client.enhancedsearch

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SearchModule {
    @Singleton
    @Provides
    fun provideRecentSearchController(recentSearchesControllerImpl: RecentSearchesControllerImpl): RecentSearchesController = recentSearchesControllerImpl
}
