/*
 * Supplies the recent searches controller interface by passing a concrete implementation through a
 * method on the search module. The module instance and the implementation provider are fixed at
 * construction. Each get call takes an implementation from the provider and returns whatever the
 * module method returns for it.
 */
package axis.android.sdk.client.enhancedsearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideRecentSearchControllerFactory implements Factory<RecentSearchesController> {
  /**
   * The module instance whose method decides which object is exposed as the controller.
   */
  private final SearchModule module;

  private final Provider<RecentSearchesControllerImpl> recentSearchesControllerImplProvider;

  public SearchModule_ProvideRecentSearchControllerFactory(SearchModule module,
      Provider<RecentSearchesControllerImpl> recentSearchesControllerImplProvider) {
    this.module = module;
    this.recentSearchesControllerImplProvider = recentSearchesControllerImplProvider;
  }

  @Override
  public RecentSearchesController get() {
    // The implementation is taken from its provider first and only then handed to the module
    // method.
    return provideRecentSearchController(module, recentSearchesControllerImplProvider.get());
  }

  public static SearchModule_ProvideRecentSearchControllerFactory create(SearchModule module,
      Provider<RecentSearchesControllerImpl> recentSearchesControllerImplProvider) {
    return new SearchModule_ProvideRecentSearchControllerFactory(module, recentSearchesControllerImplProvider);
  }

  public static RecentSearchesController provideRecentSearchController(SearchModule module,
      RecentSearchesControllerImpl recentSearchesControllerImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(module.provideRecentSearchController(recentSearchesControllerImpl));
  }
}
