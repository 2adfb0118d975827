/*
 * Builds ItemDetailOverlayDialogViewModel through Dagger's Factory interface. The constructor or
 * the static create stores one Provider per dependency. Each get() call pulls a value from all
 * five providers and passes them to newInstance, which calls the view model's constructor. Nothing
 * is cached here, so every get() produces a new view model. Whether the five dependencies are
 * shared between view models depends on how their providers are bound elsewhere, and newInstance
 * can also be called directly with ready-made dependencies.
 */
package axis.android.sdk.client.ui.page.epg.overlay;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemDetailOverlayDialogViewModel_Factory implements Factory<ItemDetailOverlayDialogViewModel> {
  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PlaybackHelper> playbackHelperProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

  public ItemDetailOverlayDialogViewModel_Factory(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.playbackHelperProvider = playbackHelperProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.scheduleRemoteDataSourceProvider = scheduleRemoteDataSourceProvider;
  }

  @Override
  public ItemDetailOverlayDialogViewModel get() {
    // Providers are asked in the same order as the constructor's parameters, and arguments are
    // matched by position, so reordering the constructor means reordering this call and
    // newInstance's parameter list.
    return newInstance(
        entitlementsServiceProvider.get(),
        contentActionsProvider.get(),
        playbackHelperProvider.get(),
        itemDataHelperProvider.get(),
        scheduleRemoteDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it performs no checks, so a null provider
   * only fails later when get() dereferences it.
   */
  public static ItemDetailOverlayDialogViewModel_Factory create(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    return new ItemDetailOverlayDialogViewModel_Factory(
        entitlementsServiceProvider,
        contentActionsProvider,
        playbackHelperProvider,
        itemDataHelperProvider,
        scheduleRemoteDataSourceProvider);
  }

  public static ItemDetailOverlayDialogViewModel newInstance(
      EntitlementsService entitlementsService,
      ContentActions contentActions,
      PlaybackHelper playbackHelper,
      ItemDataHelper itemDataHelper,
      ScheduleRemoteDataSource scheduleRemoteDataSource) {
    return new ItemDetailOverlayDialogViewModel(
        entitlementsService,
        contentActions,
        playbackHelper,
        itemDataHelper,
        scheduleRemoteDataSource);
  }
}
