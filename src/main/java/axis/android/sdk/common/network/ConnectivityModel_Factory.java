/*
 * Supplies ConnectivityModel objects to dependency injection through one shared factory; each get
 * call builds a fresh model rather than reusing one.
 */
package axis.android.sdk.common.network;

import dagger.internal.Factory;

public final class ConnectivityModel_Factory implements Factory<ConnectivityModel> {
  @Override
  public ConnectivityModel get() {
    return newInstance();
  }

  public static ConnectivityModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityModel newInstance() {
    return new ConnectivityModel();
  }

  /**
   * Holder class defers creating the single factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final ConnectivityModel_Factory INSTANCE = new ConnectivityModel_Factory();
  }
}
