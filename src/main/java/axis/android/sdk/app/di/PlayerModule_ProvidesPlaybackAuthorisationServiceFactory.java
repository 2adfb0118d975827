/*
 * Supplies the PlaybackAuthorisationService by fetching ContentActions from its provider and
 * passing it to PlayerModule.providesPlaybackAuthorisationService, then null-checking the result.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.player.PlaybackAuthorisationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesPlaybackAuthorisationServiceFactory implements Factory<PlaybackAuthorisationService> {
  private final PlayerModule module;

  private final Provider<ContentActions> contentActionsProvider;

  public PlayerModule_ProvidesPlaybackAuthorisationServiceFactory(PlayerModule module,
      Provider<ContentActions> contentActionsProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
  }

  @Override
  public PlaybackAuthorisationService get() {
    // The ContentActions provider is asked on every get() call, so whether the same instance comes
    // back depends on how that provider is scoped.
    return providesPlaybackAuthorisationService(module, contentActionsProvider.get());
  }

  public static PlayerModule_ProvidesPlaybackAuthorisationServiceFactory create(
      PlayerModule module, Provider<ContentActions> contentActionsProvider) {
    return new PlayerModule_ProvidesPlaybackAuthorisationServiceFactory(module, contentActionsProvider);
  }

  public static PlaybackAuthorisationService providesPlaybackAuthorisationService(
      PlayerModule instance, ContentActions contentActions) {
    // A null from the module method raises a NullPointerException here instead of being handed on
    // as a service.
    return Preconditions.checkNotNullFromProvides(instance.providesPlaybackAuthorisationService(contentActions));
  }
}
