/*
 * Fills the download panel fragment's viewModelFactory field from a Provider of
 * ViewModelProvider.Factory. injectMembers resolves the provider and hands the result to the
 * static injectViewModelFactory, which writes the field directly, so the field must be reachable
 * from this package and the fragment must be injected before it uses the factory.
 */
package axis.android.sdk.app.downloads.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class DownloadPanelFragment_MembersInjector implements MembersInjector<DownloadPanelFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DownloadPanelFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DownloadPanelFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DownloadPanelFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DownloadPanelFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The Named qualifier selects which ViewModelProvider.Factory binding feeds this field; the
   * assignment overwrites any value already present.
   */
  @Named("DownloadPanelViewModel")
  public static void injectViewModelFactory(DownloadPanelFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
