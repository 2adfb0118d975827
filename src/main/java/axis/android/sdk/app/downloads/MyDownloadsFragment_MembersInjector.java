/*
 * Fills the injected fields of a MyDownloadsFragment after the fragment has been created.
 * injectMembers first sets the five fields the fragment gets from its page fragment base,
 * delegating to PageFragment_MembersInjector. It then sets the four fields for downloads through
 * the static inject methods below. Each call asks every provider once, so the fragment receives
 * whatever instances those providers return at that moment. The fields are assigned directly,
 * which requires them to be reachable from this package rather than private.
 */
package axis.android.sdk.app.downloads;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDownloadsFragment_MembersInjector implements MembersInjector<MyDownloadsFragment> {
  /**
   * Feeds the ViewModelProvider.Factory that goes to PageFragment_MembersInjector, not to any of
   * this class's own setters.
   */
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  /**
   * The downloads view model is injected as a ready instance, not obtained through the
   * ViewModelProvider.Factory held above.
   */
  private final Provider<MyDownloadsViewModel> myDownloadsViewModelProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<ConfigModel> configModelProvider;

  public MyDownloadsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<MyDownloadsViewModel> myDownloadsViewModelProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ConfigModel> configModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.myDownloadsViewModelProvider = myDownloadsViewModelProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.configModelProvider = configModelProvider;
  }

  /**
   * Same as the constructor, but the result is typed as MembersInjector<MyDownloadsFragment>.
   */
  public static MembersInjector<MyDownloadsFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<MyDownloadsViewModel> myDownloadsViewModelProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<ConfigModel> configModelProvider) {
    return new MyDownloadsFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, pageNavigatorProvider, myDownloadsViewModelProvider, connectivityModelProvider, configModelProvider);
  }

  @Override
  public void injectMembers(MyDownloadsFragment instance) {
    // Inherited page fields are set before the fragment's own fields, and all nine are set before
    // injectMembers returns, so the fragment should not read any of them before injection.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // From here on the fields belong to MyDownloadsFragment itself and are written by the static
    // helpers of this class.
    injectPageNavigator(instance, pageNavigatorProvider.get());
    injectMyDownloadsViewModel(instance, myDownloadsViewModelProvider.get());
    injectConnectivityModel(instance, connectivityModelProvider.get());
    injectConfigModel(instance, configModelProvider.get());
  }

  /**
   * Can be used on its own to set just this one field; the value is stored as given, with no null
   * check.
   */
  public static void injectPageNavigator(MyDownloadsFragment instance, PageNavigator pageNavigator) {
    instance.pageNavigator = pageNavigator;
  }

  public static void injectMyDownloadsViewModel(MyDownloadsFragment instance,
      MyDownloadsViewModel myDownloadsViewModel) {
    instance.myDownloadsViewModel = myDownloadsViewModel;
  }

  public static void injectConnectivityModel(MyDownloadsFragment instance,
      ConnectivityModel connectivityModel) {
    instance.connectivityModel = connectivityModel;
  }

  /**
   * Like the other setters, stores the value as given, so a null from the provider leaves the
   * field null.
   */
  public static void injectConfigModel(MyDownloadsFragment instance, ConfigModel configModel) {
    instance.configModel = configModel;
  }
}
