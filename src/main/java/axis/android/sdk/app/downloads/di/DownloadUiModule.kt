/*
 * Exposes a ViewModelProvider.Factory under the DOWNLOAD_PANEL_VIEW_MODEL name, built by
 * ViewModelUtil around an injected DownloadPanelViewModel.
 */
package axis.android.sdk.app.downloads.di

import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.downloads.viewmodel.DownloadPanelViewModel
import axis.android.sdk.common.util.ViewModelUtil
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object DownloadUiModule {

    const val DOWNLOAD_PANEL_VIEW_MODEL = "DownloadPanelViewModel"

    /**
     * This binding is unscoped, so every injection of the named factory calls createFor again.
     */
    @Provides
    @Named(DOWNLOAD_PANEL_VIEW_MODEL)
    fun provideDownloadPanelViewModelProviderFactory(
            viewModelUtil: ViewModelUtil,
            viewModel: DownloadPanelViewModel
    ): ViewModelProvider.Factory {
        return viewModelUtil.createFor(viewModel)
    }
}
