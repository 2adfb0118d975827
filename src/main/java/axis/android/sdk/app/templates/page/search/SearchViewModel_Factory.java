/*
 * Builds this package's SearchViewModel from search actions, content actions and an Android
 * Context. get resolves the three Providers in that order and passes the results to newInstance,
 * which calls the constructor, so each get returns a new view model. The static newInstance lets
 * callers construct one from values they already hold.
 */
package axis.android.sdk.app.templates.page.search;

import android.content.Context;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.search.SearchActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchActions> searchActionsProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<Context> contextProvider;

  public SearchViewModel_Factory(Provider<SearchActions> searchActionsProvider,
      Provider<ContentActions> contentActionsProvider, Provider<Context> contextProvider) {
    this.searchActionsProvider = searchActionsProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchViewModel get() {
    // The Context passed in is whatever its Provider returns; this class does not choose between
    // an application, activity or other Context.
    return newInstance(searchActionsProvider.get(), contentActionsProvider.get(), contextProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchActions> searchActionsProvider,
      Provider<ContentActions> contentActionsProvider, Provider<Context> contextProvider) {
    return new SearchViewModel_Factory(searchActionsProvider, contentActionsProvider, contextProvider);
  }

  public static SearchViewModel newInstance(SearchActions searchActions,
      ContentActions contentActions, Context context) {
    return new SearchViewModel(searchActions, contentActions, context);
  }
}
