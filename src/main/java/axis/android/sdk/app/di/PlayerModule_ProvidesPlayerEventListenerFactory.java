/*
 * Supplies the PlayerEventListener by taking a PlayerEventAdapter from its provider and passing it
 * to PlayerModule.providesPlayerEventListener.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.common.playback.PlayerEventListener;
import axis.android.sdk.common.playback.adapter.PlayerEventAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesPlayerEventListenerFactory implements Factory<PlayerEventListener> {
  private final PlayerModule module;

  /**
   * Typed as the common PlayerEventAdapter, not the AppPlayerEventAdapter that the player context
   * factory asks for, so each one resolves its own binding.
   */
  private final Provider<PlayerEventAdapter> playerEventAdapterProvider;

  public PlayerModule_ProvidesPlayerEventListenerFactory(PlayerModule module,
      Provider<PlayerEventAdapter> playerEventAdapterProvider) {
    this.module = module;
    this.playerEventAdapterProvider = playerEventAdapterProvider;
  }

  @Override
  public PlayerEventListener get() {
    // Resolves the adapter again on every call; a null from the module method fails with a
    // NullPointerException in the static helper.
    return providesPlayerEventListener(module, playerEventAdapterProvider.get());
  }

  public static PlayerModule_ProvidesPlayerEventListenerFactory create(PlayerModule module,
      Provider<PlayerEventAdapter> playerEventAdapterProvider) {
    return new PlayerModule_ProvidesPlayerEventListenerFactory(module, playerEventAdapterProvider);
  }

  public static PlayerEventListener providesPlayerEventListener(PlayerModule instance,
      PlayerEventAdapter playerEventAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesPlayerEventListener(playerEventAdapter));
  }
}
