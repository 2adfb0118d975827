/*
 * Builds MainFragmentViewModel objects for dependency injection from a ContentActions provider and
 * an AppStateHelper provider; both are stored at construction and resolved on every get() call
 * before newInstance passes them to the view model constructor.
 */
package axis.android.sdk.app.home.viewmodel;

import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Represents the class responsible for creating instances of MainFragmentViewModel
 *
 */
public final class MainFragmentViewModel_Factory implements Factory<MainFragmentViewModel> {
  private final Provider<ContentActions> contentActionsProvider;
  private final Provider<AppStateHelper> appStateHelperProvider;

  public MainFragmentViewModel_Factory(
      Provider<ContentActions> contentActionsProvider,
      Provider<AppStateHelper> appStateHelperProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.appStateHelperProvider = appStateHelperProvider;
  }

  @Override
  public MainFragmentViewModel get() {
    // ContentActions is fetched before AppStateHelper, matching the constructor's parameter order,
    // and a new view model results from each call.
    return newInstance(contentActionsProvider.get(), appStateHelperProvider.get());
  }

  public static MainFragmentViewModel_Factory create(Provider<ContentActions> contentActionsProvider,
                                                 Provider<AppStateHelper> appStateHelperProvider) {
    return new MainFragmentViewModel_Factory(contentActionsProvider, appStateHelperProvider);
  }

  /**
   * Usable without providers when both dependencies are already built.
   */
  public static MainFragmentViewModel newInstance(ContentActions contentActions, AppStateHelper appStateHelper) {
    return new MainFragmentViewModel(contentActions, appStateHelper);
  }
}
