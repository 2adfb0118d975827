/*
 * Exposes ApiModule.providesHandler as a Factory; each get() goes through the module and yields a
 * new main-looper Handler, with no caching in this class.
 */
package axis.android.sdk.client.base.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesHandlerFactory implements Factory<Handler> {
  private final ApiModule module;

  public ApiModule_ProvidesHandlerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return providesHandler(module);
  }

  public static ApiModule_ProvidesHandlerFactory create(ApiModule module) {
    return new ApiModule_ProvidesHandlerFactory(module);
  }

  public static Handler providesHandler(ApiModule instance) {
    // A null Handler from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesHandler());
  }
}
