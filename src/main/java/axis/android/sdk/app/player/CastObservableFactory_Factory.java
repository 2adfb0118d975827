/*
 * Builds CastObservableFactory objects for dependency injection, resolving an Android Context from
 * the stored provider on each get() and passing it to the constructor through newInstance.
 */
package axis.android.sdk.app.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Represents the class responsible for creating instances of CastObservableFactory
 *
 */
public final class CastObservableFactory_Factory implements Factory<CastObservableFactory> {
  private final Provider<Context> contextProvider;

  public CastObservableFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CastObservableFactory get() {
    // A new CastObservableFactory is created per call, each receiving whatever Context the
    // provider returns.
    return newInstance(contextProvider.get());
  }

  public static CastObservableFactory_Factory create(Provider<Context> contextProvider) {
    return new CastObservableFactory_Factory(contextProvider);
  }

  public static CastObservableFactory newInstance(Context context) {
    return new CastObservableFactory(context);
  }
}
