/*
 * Supplies the download panel's ViewModelProvider.Factory by passing a ViewModelUtil and a
 * DownloadPanelViewModel to
 * DownloadUiModule.INSTANCE.provideDownloadPanelViewModelProviderFactory. Unlike the
 * DownloadModule factories it keeps no module field, because the module is reached through its
 * static INSTANCE. The fragment injector in the ui package takes a provider of this same factory
 * type.
 */
package axis.android.sdk.app.downloads.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.downloads.viewmodel.DownloadPanelViewModel;
import axis.android.sdk.common.util.ViewModelUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUtil> viewModelUtilProvider;

  private final Provider<DownloadPanelViewModel> viewModelProvider;

  public DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<DownloadPanelViewModel> viewModelProvider) {
    this.viewModelUtilProvider = viewModelUtilProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Both providers are resolved on every call and the module method is invoked again each time,
    // so the view model wrapped depends on what viewModelProvider returns at that moment.
    return provideDownloadPanelViewModelProviderFactory(viewModelUtilProvider.get(), viewModelProvider.get());
  }

  public static DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory create(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<DownloadPanelViewModel> viewModelProvider) {
    return new DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory(viewModelUtilProvider, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideDownloadPanelViewModelProviderFactory(
      ViewModelUtil viewModelUtil, DownloadPanelViewModel viewModel) {
    // A null factory from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DownloadUiModule.INSTANCE.provideDownloadPanelViewModelProviderFactory(viewModelUtil, viewModel));
  }
}
