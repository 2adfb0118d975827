/*
 * Builds ContentActions objects for dependency injection by holding thirteen providers, one per
 * constructor argument. The constructor and the static create method only store providers, so
 * nothing is resolved until get runs. get then pulls one value from each provider and hands them,
 * in the constructor's exact order, to newInstance, which calls the ContentActions constructor.
 * newInstance can also be called directly with ready-made objects, bypassing the providers.
 */
package axis.android.sdk.client.content;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.scaleidentity.ScaleActions;
import axis.android.sdk.client.ui.pageentry.linear.LinearActions;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so a component can ask for ContentActions without knowing its thirteen
 * dependencies; the class is final and keeps no state beyond its providers.
 */
public final class ContentActions_Factory
    implements Factory<ContentActions> {
  /**
   * Each field is a Provider rather than a value, so a dependency is created or looked up only
   * when get asks for it, and the provider's scope decides whether repeated calls share one
   * object.
   */
  private final Provider<PageActions> pageActionsProvider;

  private final Provider<ConfigActions> configActionsProvider;

  private final Provider<AccountActions> accountActionsProvider;

  private final Provider<ListActions> listActionsProvider;

  private final Provider<ItemActions> itemActionsProvider;

  private final Provider<VideoActions> videoActionsProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<ProfileActions> profileActionsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ConnectivityModel> connectivityModelProvider;

  private final Provider<LinearActions> linearActionsProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<ScaleActions> scaleActionsProvider;

  /**
   * Only assigns the providers; a null provider is not rejected here and would only fail when get
   * calls it.
   */
  public ContentActions_Factory(Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<AccountActions> accountActionsProvider, Provider<ListActions> listActionsProvider,
      Provider<ItemActions> itemActionsProvider, Provider<VideoActions> videoActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<ProfileActions> profileActionsProvider, Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<LinearActions> linearActionsProvider, Provider<PageNavigator> pageNavigatorProvider,
      Provider<ScaleActions> scaleActionsProvider) {
    this.pageActionsProvider = pageActionsProvider;
    this.configActionsProvider = configActionsProvider;
    this.accountActionsProvider = accountActionsProvider;
    this.listActionsProvider = listActionsProvider;
    this.itemActionsProvider = itemActionsProvider;
    this.videoActionsProvider = videoActionsProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.profileActionsProvider = profileActionsProvider;
    this.resourceProvider = resourceProvider;
    this.connectivityModelProvider = connectivityModelProvider;
    this.linearActionsProvider = linearActionsProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.scaleActionsProvider = scaleActionsProvider;
  }

  @Override
  public ContentActions get() {
    // Every call asks all thirteen providers again and builds a new ContentActions, so two calls
    // return two distinct objects even when the providers hand back shared dependencies. The
    // argument order must line up with newInstance's parameter list; since the thirteen types all
    // differ, a mismatch fails to compile rather than passing a wrong object.
    return newInstance(pageActionsProvider.get(), configActionsProvider.get(),
        accountActionsProvider.get(), listActionsProvider.get(), itemActionsProvider.get(),
        videoActionsProvider.get(), analyticsActionsProvider.get(), profileActionsProvider.get(),
        resourceProvider.get(), connectivityModelProvider.get(), linearActionsProvider.get(),
        pageNavigatorProvider.get(), scaleActionsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning a new factory around the same
   * thirteen providers.
   */
  public static ContentActions_Factory create(Provider<PageActions> pageActionsProvider,
      Provider<ConfigActions> configActionsProvider,
      Provider<AccountActions> accountActionsProvider, Provider<ListActions> listActionsProvider,
      Provider<ItemActions> itemActionsProvider, Provider<VideoActions> videoActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<ProfileActions> profileActionsProvider, Provider<ResourceProvider> resourceProvider,
      Provider<ConnectivityModel> connectivityModelProvider,
      Provider<LinearActions> linearActionsProvider, Provider<PageNavigator> pageNavigatorProvider,
      Provider<ScaleActions> scaleActionsProvider) {
    return new ContentActions_Factory(pageActionsProvider, configActionsProvider,
        accountActionsProvider, listActionsProvider, itemActionsProvider, videoActionsProvider,
        analyticsActionsProvider, profileActionsProvider, resourceProvider,
        connectivityModelProvider, linearActionsProvider, pageNavigatorProvider,
        scaleActionsProvider);
  }

  /**
   * Builds the object straight from already resolved dependencies, with no provider involved; get
   * delegates here so both paths construct ContentActions the same way.
   */
  public static ContentActions newInstance(PageActions pageActions, ConfigActions configActions,
      AccountActions accountActions, ListActions listActions, ItemActions itemActions,
      VideoActions videoActions, AnalyticsActions analyticsActions, ProfileActions profileActions,
      ResourceProvider resourceProvider, ConnectivityModel connectivityModel,
      LinearActions linearActions, PageNavigator pageNavigator, ScaleActions scaleActions) {
    return new ContentActions(pageActions, configActions, accountActions, listActions, itemActions,
        videoActions, analyticsActions, profileActions, resourceProvider, connectivityModel,
        linearActions, pageNavigator, scaleActions);
  }
}
