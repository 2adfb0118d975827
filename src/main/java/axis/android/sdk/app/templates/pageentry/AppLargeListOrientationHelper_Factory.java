/*
 * Supplies AppLargeListOrientationHelper, which needs no dependencies. get() builds a new helper
 * on every call, while create() always returns one shared factory object.
 */
package axis.android.sdk.app.templates.pageentry;

import dagger.internal.Factory;

public final class AppLargeListOrientationHelper_Factory implements Factory<AppLargeListOrientationHelper> {
  @Override
  public AppLargeListOrientationHelper get() {
    return newInstance();
  }

  public static AppLargeListOrientationHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLargeListOrientationHelper newInstance() {
    return new AppLargeListOrientationHelper();
  }

  /**
   * The JVM initializes INSTANCE when InstanceHolder is first accessed, so the shared factory is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppLargeListOrientationHelper_Factory INSTANCE = new AppLargeListOrientationHelper_Factory();
  }
}
