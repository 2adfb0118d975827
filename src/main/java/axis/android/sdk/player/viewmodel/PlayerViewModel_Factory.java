/*
 * Builds PlayerViewModel instances for Dagger from providers of the player context and the
 * connectivity model. The static create method wraps the two providers, and each get call asks
 * both providers again and constructs a new view model through newInstance.
 */
package axis.android.sdk.player.viewmodel;

import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlayerContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayerContext> playerContextProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public PlayerViewModel_Factory(Provider<PlayerContext> playerContextProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.playerContextProvider = playerContextProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public PlayerViewModel get() {
    // The providers are resolved on every call, so their own scoping decides whether separate view
    // models share a context.
    return newInstance(playerContextProvider.get(), connectivityModelProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<PlayerContext> playerContextProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    return new PlayerViewModel_Factory(playerContextProvider, connectivityModelProvider);
  }

  public static PlayerViewModel newInstance(PlayerContext playerContext,
      ConnectivityModel connectivityModel) {
    return new PlayerViewModel(playerContext, connectivityModel);
  }
}
