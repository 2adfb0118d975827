/*
 * Binds DeviceContext to one AppDeviceContext per component instance, created on the first request
 * because the method is @Singleton.
 */
package axis.android.sdk.app.di

import axis.android.sdk.app.device.AppDeviceContext
import axis.android.sdk.common.device.DeviceContext

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DeviceModule {

    @Provides
    @Singleton
    fun provideDeviceContext(): DeviceContext {
        return AppDeviceContext()
    }

}
