/*
 * Produces St3PageEntryViewModelFactory instances that depend on a LargeListMapper. get() fetches
 * the mapper from the stored provider and hands it to newInstance, which calls the constructor.
 * create() builds this factory around a provider, and newInstance can be called directly when a
 * mapper is already at hand.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3;

import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class St3PageEntryViewModelFactory_Factory
    implements Factory<St3PageEntryViewModelFactory> {
  private final Provider<LargeListMapper> largeListMapperProvider;

  public St3PageEntryViewModelFactory_Factory(Provider<LargeListMapper> largeListMapperProvider) {
    this.largeListMapperProvider = largeListMapperProvider;
  }

  @Override
  public St3PageEntryViewModelFactory get() {
    return newInstance(largeListMapperProvider.get());
  }

  public static St3PageEntryViewModelFactory_Factory create(
      Provider<LargeListMapper> largeListMapperProvider) {
    return new St3PageEntryViewModelFactory_Factory(largeListMapperProvider);
  }

  public static St3PageEntryViewModelFactory newInstance(LargeListMapper largeListMapper) {
    return new St3PageEntryViewModelFactory(largeListMapper);
  }
}
