/*
 * Dagger factory for SoundStateStore, which takes no dependencies.
 */
package axis.android.sdk.client.ui.pageentry.linear;

import dagger.internal.Factory;

public final class SoundStateStore_Factory implements Factory<SoundStateStore> {
  @Override
  public SoundStateStore get() {
    return newInstance();
  }

  /**
   * Every caller shares one factory, which the holder class creates lazily on first use, while
   * each get still builds a new store.
   */
  public static SoundStateStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SoundStateStore newInstance() {
    return new SoundStateStore();
  }

  private static final class InstanceHolder {
    private static final SoundStateStore_Factory INSTANCE = new SoundStateStore_Factory();
  }
}
