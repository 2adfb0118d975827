/*
 * Offers a ViewModelProvider.Factory for StartupViewModel, qualified with
 * @Named(STARTUP_VIEW_MODEL). An injection site must use the same name to receive it. Because the
 * module is an object, Dagger calls the provider without creating a module instance.
 */
package axis.android.sdk.app.di

import androidx.lifecycle.ViewModelProvider

import axis.android.sdk.app.startup.viewmodel.StartupViewModel
import axis.android.sdk.common.util.ViewModelUtil

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
object PageFactoryModule {

    const val STARTUP_VIEW_MODEL = "StartupViewModel"

    @Provides
    @Named(STARTUP_VIEW_MODEL)
    fun provideStartupViewModelProviderFactory(viewModelUtil: ViewModelUtil, viewModel: StartupViewModel): ViewModelProvider.Factory {
        return viewModelUtil.createFor(viewModel)
    }
}
