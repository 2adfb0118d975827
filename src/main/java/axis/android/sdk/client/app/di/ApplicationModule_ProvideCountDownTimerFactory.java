/*
 * Wraps ApplicationModule.provideCountDownTimer in a Dagger Factory that needs no other inputs.
 * get calls the module through the static helper, which rejects a null result with
 * Preconditions.checkNotNullFromProvides. Every get invokes the module method again, and this
 * factory caches nothing.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.common.util.timer.CountDownTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCountDownTimerFactory implements Factory<CountDownTimer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCountDownTimerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CountDownTimer get() {
    return provideCountDownTimer(module);
  }

  public static ApplicationModule_ProvideCountDownTimerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCountDownTimerFactory(module);
  }

  public static CountDownTimer provideCountDownTimer(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountDownTimer());
  }
}
