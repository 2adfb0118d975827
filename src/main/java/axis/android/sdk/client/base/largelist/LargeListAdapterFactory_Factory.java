/*
 * Dagger Factory that builds a LargeListAdapterFactory from a holder factory and an orientation
 * helper, each supplied by a provider. create and the constructor only store the providers; get
 * pulls one value from each and hands them to newInstance, which calls the constructor directly.
 * No built object is kept, so every get returns a new LargeListAdapterFactory.
 */
package axis.android.sdk.client.base.largelist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargeListAdapterFactory_Factory implements Factory<LargeListAdapterFactory> {

  private final Provider<LargeListHolderFactory> holderFactoryProvider;
  private final Provider<LargeListOrientationHelper> orientationHelperProvider;

  public LargeListAdapterFactory_Factory(
      Provider<LargeListHolderFactory> holderFactoryProvider,
      Provider<LargeListOrientationHelper> orientationHelperProvider) {
    this.holderFactoryProvider = holderFactoryProvider;
    this.orientationHelperProvider = orientationHelperProvider;
  }

  @Override
  public LargeListAdapterFactory get() {
    // Providers are asked at call time, holder factory first, so whether the two dependencies are
    // shared across calls depends on the providers' own scoping.
    return newInstance(holderFactoryProvider.get(), orientationHelperProvider.get());
  }

  public static LargeListAdapterFactory_Factory create(
      Provider<LargeListHolderFactory> holderFactoryProvider,
      Provider<LargeListOrientationHelper> orientationHelperProvider) {
    return new LargeListAdapterFactory_Factory(holderFactoryProvider, orientationHelperProvider);
  }

  public static LargeListAdapterFactory newInstance(
      LargeListHolderFactory holderFactory, LargeListOrientationHelper orientationHelper) {
    return new LargeListAdapterFactory(holderFactory, orientationHelper);
  }
}
