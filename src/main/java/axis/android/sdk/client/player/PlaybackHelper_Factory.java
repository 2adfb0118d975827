/*
 * Builds PlaybackHelper instances for dependency injection. get() takes a service and
 * ContentActions from the providers on each call and passes them to the constructor. create and
 * newInstance are static ways to build the factory or the helper directly.
 */
package axis.android.sdk.client.player;

import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackHelper_Factory implements Factory<PlaybackHelper> {
  private final Provider<PlaybackAuthorisationService> playbackAuthServiceProvider;

  private final Provider<ContentActions> contentActionsProvider;

  public PlaybackHelper_Factory(
      Provider<PlaybackAuthorisationService> playbackAuthServiceProvider,
      Provider<ContentActions> contentActionsProvider) {
    this.playbackAuthServiceProvider = playbackAuthServiceProvider;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public PlaybackHelper get() {
    // The providers are read on every call, so the service's scoping decides whether helpers share
    // one instance.
    return newInstance(playbackAuthServiceProvider.get(), contentActionsProvider.get());
  }

  public static PlaybackHelper_Factory create(
      Provider<PlaybackAuthorisationService> playbackAuthServiceProvider,
      Provider<ContentActions> contentActionsProvider) {
    return new PlaybackHelper_Factory(playbackAuthServiceProvider, contentActionsProvider);
  }

  public static PlaybackHelper newInstance(
      PlaybackAuthorisationService playbackAuthService, ContentActions contentActions) {
    return new PlaybackHelper(playbackAuthService, contentActions);
  }
}
