/*
 * Wires a ScheduleRepository from an in-memory schedule cache and a remote schedule data source,
 * both reached through providers. get() asks each provider for an instance and passes them to
 * newInstance, which calls the constructor with the cache first and the remote source second.
 * create() is a static shortcut for the factory constructor.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepository_Factory implements Factory<ScheduleRepository> {
  private final Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider;

  private final Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

  public ScheduleRepository_Factory(Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    this.scheduleInMemoryCacheProvider = scheduleInMemoryCacheProvider;
    this.scheduleRemoteDataSourceProvider = scheduleRemoteDataSourceProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Both providers are queried on every call, so repositories built by separate calls share a
    // cache or source only if a provider returns the same object.
    return newInstance(scheduleInMemoryCacheProvider.get(), scheduleRemoteDataSourceProvider.get());
  }

  public static ScheduleRepository_Factory create(
      Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider,
      Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider) {
    return new ScheduleRepository_Factory(scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider);
  }

  public static ScheduleRepository newInstance(ScheduleInMemoryCache scheduleInMemoryCache,
      ScheduleRemoteDataSource scheduleRemoteDataSource) {
    return new ScheduleRepository(scheduleInMemoryCache, scheduleRemoteDataSource);
  }
}
