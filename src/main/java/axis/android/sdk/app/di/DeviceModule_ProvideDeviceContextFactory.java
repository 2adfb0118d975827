/*
 * Supplies a DeviceContext by calling the module's provideDeviceContext, which takes no inputs, on
 * every get; this factory does no caching.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.common.device.DeviceContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideDeviceContextFactory implements Factory<DeviceContext> {
  private final DeviceModule module;

  public DeviceModule_ProvideDeviceContextFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceContext get() {
    return provideDeviceContext(module);
  }

  public static DeviceModule_ProvideDeviceContextFactory create(DeviceModule module) {
    return new DeviceModule_ProvideDeviceContextFactory(module);
  }

  public static DeviceContext provideDeviceContext(DeviceModule instance) {
    // Null from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceContext());
  }
}
