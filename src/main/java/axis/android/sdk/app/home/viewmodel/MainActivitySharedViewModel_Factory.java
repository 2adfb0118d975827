/*
 * Builds MainActivitySharedViewModel objects for dependency injection: the factory holds a
 * provider of ContentActions and, on each get(), pulls a ContentActions from it and passes it to
 * the view model's constructor through newInstance.
 */
package axis.android.sdk.app.home.viewmodel;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Represents the class responsible for creating instances of MainActivitySharedViewModel
 *
 */
public final class MainActivitySharedViewModel_Factory implements Factory<MainActivitySharedViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  public MainActivitySharedViewModel_Factory(Provider<ContentActions> contentActionsProvider) {
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public MainActivitySharedViewModel get() {
    // A new view model is built on every call; whether the ContentActions it receives is shared
    // depends on the provider's own scoping.
    return newInstance(contentActionsProvider.get());
  }

  public static MainActivitySharedViewModel_Factory create(Provider<ContentActions> contentActionsProvider) {
    return new MainActivitySharedViewModel_Factory(contentActionsProvider);
  }

  public static MainActivitySharedViewModel newInstance(ContentActions contentActions) {
    return new MainActivitySharedViewModel(contentActions);
  }
}
