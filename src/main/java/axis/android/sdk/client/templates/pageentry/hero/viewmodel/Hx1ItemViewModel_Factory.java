/*
 * Provides Hx1ItemViewModel objects built from ContentActions, PlaybackHelper and CountDownTimer.
 * get reads each of the three providers once and passes the results to newInstance, which calls
 * the view model constructor. Each request therefore yields a separate view model.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.common.util.timer.CountDownTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Hx1ItemViewModel_Factory implements Factory<Hx1ItemViewModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<PlaybackHelper> playbackHelperProvider;

  private final Provider<CountDownTimer> countdownTimerProvider;

  public Hx1ItemViewModel_Factory(Provider<ContentActions> contentActionsProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<CountDownTimer> countdownTimerProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.playbackHelperProvider = playbackHelperProvider;
    this.countdownTimerProvider = countdownTimerProvider;
  }

  @Override
  public Hx1ItemViewModel get() {
    // The timer is taken from its provider on each call. If that provider returns a new
    // CountDownTimer each time, no two view models share a countdown.
    return newInstance(contentActionsProvider.get(), playbackHelperProvider.get(), countdownTimerProvider.get());
  }

  public static Hx1ItemViewModel_Factory create(Provider<ContentActions> contentActionsProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<CountDownTimer> countdownTimerProvider) {
    return new Hx1ItemViewModel_Factory(contentActionsProvider, playbackHelperProvider, countdownTimerProvider);
  }

  /**
   * Direct construction path for callers that already hold the three objects; it does no null
   * checks on them.
   */
  public static Hx1ItemViewModel newInstance(ContentActions contentActions,
      PlaybackHelper playbackHelper, CountDownTimer countdownTimer) {
    return new Hx1ItemViewModel(contentActions, playbackHelper, countdownTimer);
  }
}
