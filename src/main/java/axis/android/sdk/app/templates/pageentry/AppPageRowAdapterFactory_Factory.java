/*
 * Supplies AppPageRowAdapterFactory, which takes no dependencies. Every get() builds a new adapter
 * factory, while create() returns one shared wrapper.
 */
package axis.android.sdk.app.templates.pageentry;

import dagger.internal.Factory;

public final class AppPageRowAdapterFactory_Factory implements Factory<AppPageRowAdapterFactory> {
  @Override
  public AppPageRowAdapterFactory get() {
    return newInstance();
  }

  public static AppPageRowAdapterFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppPageRowAdapterFactory newInstance() {
    return new AppPageRowAdapterFactory();
  }

  /**
   * Class initialization of this holder creates INSTANCE once, on first use of create().
   */
  private static final class InstanceHolder {
    private static final AppPageRowAdapterFactory_Factory INSTANCE = new AppPageRowAdapterFactory_Factory();
  }
}
