/*
 * Builds DivaPlayerViewModel instances. get() constructs the view model with a PlayerContext from
 * its provider, then fills the preference store manager and account content helper fields through
 * the static setters of DivaPlayerViewModel_MembersInjector. The providers are held from
 * construction and queried afresh on each get().
 */
package axis.android.sdk.client.player.diva;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.common.playback.PlayerContext;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"PMD.AccessorClassGeneration", "PMD.DataClass"})
public final class DivaPlayerViewModel_Factory implements Factory<DivaPlayerViewModel> {
  private final Provider<PlayerContext> playerContextProvider;

  private final Provider<PreferenceStoreManager> storeManagerProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  public DivaPlayerViewModel_Factory(Provider<PlayerContext> playerContextProvider,
      Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<AccountContentHelper> accountContentHelperProvider) {
    this.playerContextProvider = playerContextProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.accountContentHelperProvider = accountContentHelperProvider;
  }

  @Override
  public DivaPlayerViewModel get() {
    // The constructor runs before this factory sets either field, so code inside the
    // DivaPlayerViewModel constructor cannot rely on storeManager or accountContentHelper having
    // been assigned here.
    DivaPlayerViewModel instance = newInstance(playerContextProvider.get());
    DivaPlayerViewModel_MembersInjector.injectStoreManager(instance, storeManagerProvider.get());
    DivaPlayerViewModel_MembersInjector.injectAccountContentHelper(instance, accountContentHelperProvider.get());
    return instance;
  }

  public static DivaPlayerViewModel_Factory create(Provider<PlayerContext> playerContextProvider,
      Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<AccountContentHelper> accountContentHelperProvider) {
    return new DivaPlayerViewModel_Factory(playerContextProvider, storeManagerProvider, accountContentHelperProvider);
  }

  // Only calls the constructor, so a caller using it directly must set the two fields itself.
  public static DivaPlayerViewModel newInstance(PlayerContext playerContext) {
    return new DivaPlayerViewModel(playerContext);
  }
}
