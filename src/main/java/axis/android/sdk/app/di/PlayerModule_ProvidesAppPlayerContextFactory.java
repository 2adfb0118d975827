/*
 * Builds the PlayerContext by pulling seven collaborators from their providers and handing them to
 * PlayerModule.providesAppPlayerContext. The instance path runs get(), then the static
 * providesAppPlayerContext, then the module method, and the module method's result is null-checked
 * before it is returned. create() and the constructor only store the module and the providers.
 * Nothing is resolved until get() is called, and each get() call asks every provider again.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.player.CastObservableFactory;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter;
import axis.android.sdk.common.playback.PlayerContext;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesAppPlayerContextFactory implements Factory<PlayerContext> {
  /**
   * The module whose provides method does the actual construction; it is kept so the static helper
   * can call that method on this instance.
   */
  private final PlayerModule module;

  private final Provider<AppPlayerEventAdapter> playerEventAdapterProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  private final Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ChainplayService> chainplayServiceProvider;

  private final Provider<CastObservableFactory> castObservableFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory does not create any
   * of the seven dependencies.
   */
  public PlayerModule_ProvidesAppPlayerContextFactory(PlayerModule module,
      Provider<AppPlayerEventAdapter> playerEventAdapterProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider,
      Provider<CastObservableFactory> castObservableFactoryProvider) {
    this.module = module;
    this.playerEventAdapterProvider = playerEventAdapterProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.downloadActionsProvider = downloadActionsProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.chainplayServiceProvider = chainplayServiceProvider;
    this.castObservableFactoryProvider = castObservableFactoryProvider;
  }

  @Override
  public PlayerContext get() {
    // Providers are asked in argument order; if one of them throws, the later ones are not reached
    // and no PlayerContext is built.
    return providesAppPlayerContext(
        module,
        playerEventAdapterProvider.get(),
        contentActionsProvider.get(),
        downloadActionsProvider.get(),
        cacheDataSourceFactoryProvider.get(),
        itemDataHelperProvider.get(),
        chainplayServiceProvider.get(),
        castObservableFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight arguments in the same order.
   */
  public static PlayerModule_ProvidesAppPlayerContextFactory create(PlayerModule module,
      Provider<AppPlayerEventAdapter> playerEventAdapterProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider,
      Provider<CastObservableFactory> castObservableFactoryProvider) {
    return new PlayerModule_ProvidesAppPlayerContextFactory(module, playerEventAdapterProvider, contentActionsProvider, downloadActionsProvider, cacheDataSourceFactoryProvider, itemDataHelperProvider, chainplayServiceProvider, castObservableFactoryProvider);
  }

  /**
   * Can be used without a factory instance when the caller already holds all seven objects.
   */
  public static PlayerContext providesAppPlayerContext(PlayerModule instance,
      AppPlayerEventAdapter playerEventAdapter, ContentActions contentActions,
      DownloadActions downloadActions, CacheDataSource.Factory cacheDataSourceFactory,
      ItemDataHelper itemDataHelper, ChainplayService chainplayService,
      CastObservableFactory castObservableFactory) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException instead of letting null reach whatever asked for a PlayerContext.
    return Preconditions.checkNotNullFromProvides(instance.providesAppPlayerContext(playerEventAdapter, contentActions, downloadActions, cacheDataSourceFactory, itemDataHelper, chainplayService, castObservableFactory));
  }
}
