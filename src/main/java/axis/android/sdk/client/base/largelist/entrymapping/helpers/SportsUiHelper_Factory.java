/*
 * Dagger Factory for SportsUiHelper, which has no dependencies; get and newInstance build a new
 * helper on every call.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers;

import dagger.internal.Factory;

public final class SportsUiHelper_Factory implements Factory<SportsUiHelper> {

  @Override
  public SportsUiHelper get() {
    return newInstance();
  }

  public static SportsUiHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SportsUiHelper newInstance() {
    return new SportsUiHelper();
  }

  /**
   * The JVM initializes this holder once, on the first create call, so one shared factory is made
   * lazily.
   */
  private static final class InstanceHolder {
    private static final SportsUiHelper_Factory INSTANCE = new SportsUiHelper_Factory();
  }
}
