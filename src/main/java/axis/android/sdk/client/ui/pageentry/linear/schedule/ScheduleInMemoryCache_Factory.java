/*
 * Supplies ScheduleInMemoryCache objects to Dagger. get() reads a ConfigModel from the held
 * provider on each call and hands it to newInstance, so each call builds a new cache.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule;

import axis.android.sdk.client.config.ConfigModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleInMemoryCache_Factory implements Factory<ScheduleInMemoryCache> {
  private final Provider<ConfigModel> configModelProvider;

  public ScheduleInMemoryCache_Factory(Provider<ConfigModel> configModelProvider) {
    this.configModelProvider = configModelProvider;
  }

  @Override
  public ScheduleInMemoryCache get() {
    return newInstance(configModelProvider.get());
  }

  public static ScheduleInMemoryCache_Factory create(Provider<ConfigModel> configModelProvider) {
    return new ScheduleInMemoryCache_Factory(configModelProvider);
  }

  /**
   * Static, so a caller that already holds a ConfigModel can build the cache without any provider.
   */
  public static ScheduleInMemoryCache newInstance(ConfigModel configModel) {
    return new ScheduleInMemoryCache(configModel);
  }
}
