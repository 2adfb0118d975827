/*
 * Builds MainActivityViewModel objects for dependency injection. The constructor stores six
 * providers, one per dependency. get() asks each provider for an instance and hands all six to
 * newInstance, which calls the view model constructor in the same argument order. create() is a
 * static shortcut for the constructor, and newInstance can be called directly when the
 * dependencies are already at hand.
 */
package axis.android.sdk.app.home.viewmodel;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.multilingual.LanguageHelper;
import axis.android.sdk.common.network.ConnectivityModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Represents the class responsible for creating instances of MainActivityViewModel
 *
 */
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Providers are kept rather than values, so each get() call resolves its dependencies anew
   * instead of reusing objects that existed when the factory was built.
   */
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DrawerHelper> drawerHelperProvider;

  private final Provider<ResumePointService> resumePointServiceProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  private final Provider<LanguageHelper> languageHelperProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  public MainActivityViewModel_Factory(
      Provider<ContentActions> contentActionsProvider,
      Provider<DrawerHelper> drawerHelperProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<DownloadActions> downloadActionsProvider,
      Provider<LanguageHelper> languageHelperProvider,
      Provider<ConnectivityModel> connectivityModelProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.drawerHelperProvider = drawerHelperProvider;
    this.resumePointServiceProvider = resumePointServiceProvider;
    this.downloadActionsProvider = downloadActionsProvider;
    this.languageHelperProvider = languageHelperProvider;
    this.connectivityModelProvider = connectivityModelProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Providers are called in parameter order, from contentActions to connectivityModel, and a
    // provider that throws stops construction before the view model exists. The argument order
    // must match newInstance's signature; each position has a distinct type, so a swap fails to
    // compile rather than misrouting a value.
    return newInstance(contentActionsProvider.get(), drawerHelperProvider.get(), resumePointServiceProvider.get(),
        downloadActionsProvider.get(), languageHelperProvider.get(), connectivityModelProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<ContentActions> contentActionsProvider,
                                                 Provider<DrawerHelper> drawerHelperProvider,
                                                 Provider<ResumePointService> resumePointServiceProvider,
                                                 Provider<DownloadActions> downloadActionsProvider,
                                                 Provider<LanguageHelper> languageHelperProvider,
                                                 Provider<ConnectivityModel> connectivityModelProvider) {
    return new MainActivityViewModel_Factory(contentActionsProvider, drawerHelperProvider, resumePointServiceProvider,
            downloadActionsProvider, languageHelperProvider, connectivityModelProvider);
  }

  /**
   * Takes ready dependencies and calls the MainActivityViewModel constructor with them unchanged;
   * no null checks are done here, so nulls pass straight through to the view model.
   */
  public static MainActivityViewModel newInstance(ContentActions contentActions, DrawerHelper drawerHelper,
                                                  ResumePointService resumePointService,
                                                  DownloadActions downloadActions, LanguageHelper languageHelper,
                                                  ConnectivityModel connectivityModel) {
    return new MainActivityViewModel(contentActions, drawerHelper, resumePointService, downloadActions, languageHelper,
            connectivityModel);
  }
}
