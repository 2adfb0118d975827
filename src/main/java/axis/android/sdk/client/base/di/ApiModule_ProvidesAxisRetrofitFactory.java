/*
 * Wraps ApiModule.providesAxisRetrofit as a Factory; each get() calls the module method again,
 * which builds a new AxisRetrofit from the module's stored base URLs.
 */
package axis.android.sdk.client.base.di;

import axis.android.sdk.client.base.network.AxisRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesAxisRetrofitFactory implements Factory<AxisRetrofit> {
  private final ApiModule module;

  public ApiModule_ProvidesAxisRetrofitFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AxisRetrofit get() {
    return providesAxisRetrofit(module);
  }

  public static ApiModule_ProvidesAxisRetrofitFactory create(ApiModule module) {
    return new ApiModule_ProvidesAxisRetrofitFactory(module);
  }

  public static AxisRetrofit providesAxisRetrofit(ApiModule instance) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAxisRetrofit());
  }
}
