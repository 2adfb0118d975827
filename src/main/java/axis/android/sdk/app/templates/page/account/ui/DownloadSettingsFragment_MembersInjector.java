/*
 * Populates a DownloadSettingsFragment's injected fields from six Providers. injectMembers
 * resolves the page model, page view model factory, row adapter factory, navigator and details use
 * case and sets them via the PageFragment injector's static helpers, then resolves a
 * DownloadSettingsViewModel and stores it in the fragment's settingsViewModel field. Nothing is
 * resolved when the injector is constructed, and each injectMembers call queries every provider
 * afresh.
 */
package axis.android.sdk.app.templates.page.account.ui;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadSettingsFragment_MembersInjector implements MembersInjector<DownloadSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Its value lands in the fragment field named settingsViewModel, not one named after
   * DownloadSettingsViewModel, which matters when searching for its uses.
   */
  private final Provider<DownloadSettingsViewModel> settingsViewModelProvider;

  public DownloadSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<DownloadSettingsViewModel> settingsViewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.settingsViewModelProvider = settingsViewModelProvider;
  }

  /**
   * Same as calling the constructor, but exposes only the
   * MembersInjector<DownloadSettingsFragment> interface.
   */
  public static MembersInjector<DownloadSettingsFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<DownloadSettingsViewModel> settingsViewModelProvider) {
    return new DownloadSettingsFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, settingsViewModelProvider);
  }

  @Override
  public void injectMembers(DownloadSettingsFragment instance) {
    // Base page dependencies are resolved and set before the settings view model, in the order of
    // these calls.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // The settings view model is resolved last and set through this class's own helper.
    injectSettingsViewModel(instance, settingsViewModelProvider.get());
  }

  /**
   * Static, so the assignment can be made without an injector instance; it stores the argument as
   * given, null included, and needs settingsViewModel to be accessible from this package.
   */
  public static void injectSettingsViewModel(DownloadSettingsFragment instance,
      DownloadSettingsViewModel settingsViewModel) {
    instance.settingsViewModel = settingsViewModel;
  }
}
