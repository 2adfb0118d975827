/*
 * Supplies AppLargeListHolderFactory objects to Dagger from four stored providers, one for each
 * constructor argument. The constructor only keeps the providers. Each call to get() asks every
 * provider for a value and hands the four results to newInstance, which calls the real
 * constructor. create() builds the wrapper from providers. newInstance() lets wiring code that
 * already holds the four dependencies build a holder factory directly.
 */
package axis.android.sdk.app.templates.pageentry;

import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.util.timer.CountDownTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLargeListHolderFactory_Factory implements Factory<AppLargeListHolderFactory> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<C1LegacyViewHolderFactory> c1FactoryProvider;

  private final Provider<ST1LegacyViewHolderFactory> st1FactoryProvider;

  private final Provider<CountDownTimer> countDownTimerProvider;

  public AppLargeListHolderFactory_Factory(
      Provider<ContentActions> contentActionsProvider,
      Provider<C1LegacyViewHolderFactory> c1FactoryProvider,
      Provider<ST1LegacyViewHolderFactory> st1FactoryProvider,
      Provider<CountDownTimer> countDownTimerProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.c1FactoryProvider = c1FactoryProvider;
    this.st1FactoryProvider = st1FactoryProvider;
    this.countDownTimerProvider = countDownTimerProvider;
  }

  @Override
  public AppLargeListHolderFactory get() {
    // Providers are asked on every get() call, in constructor-argument order, so whether two
    // holder factories share a ContentActions or a timer depends on each provider's own scoping,
    // not on this class.
    return newInstance(contentActionsProvider.get(), c1FactoryProvider.get(), st1FactoryProvider.get(), countDownTimerProvider.get());
  }

  public static AppLargeListHolderFactory_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<C1LegacyViewHolderFactory> c1FactoryProvider,
      Provider<ST1LegacyViewHolderFactory> st1FactoryProvider,
      Provider<CountDownTimer> countDownTimerProvider) {
    // A new wrapper is made on each call; nothing is cached here.
    return new AppLargeListHolderFactory_Factory(contentActionsProvider, c1FactoryProvider, st1FactoryProvider, countDownTimerProvider);
  }

  public static AppLargeListHolderFactory newInstance(ContentActions contentActions,
      C1LegacyViewHolderFactory c1Factory, ST1LegacyViewHolderFactory st1Factory,
      CountDownTimer countDownTimer) {
    // The argument order must match AppLargeListHolderFactory's constructor: content actions, C1
    // factory, ST1 factory, timer.
    return new AppLargeListHolderFactory(contentActions, c1Factory, st1Factory, countDownTimer);
  }
}
