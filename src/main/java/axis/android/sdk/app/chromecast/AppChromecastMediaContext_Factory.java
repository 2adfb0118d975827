/*
 * Builds AppChromecastMediaContext objects for Dagger from a Context, ContentActions,
 * ResumePointService, ItemDataHelper and ChainplayService. The constructor and create only keep
 * the five Providers, so nothing is fetched until get is called. get pulls one value from each
 * provider and passes them to newInstance. newInstance calls the constructor directly, so callers
 * that already hold the values can skip the providers. The argument order in newInstance must
 * match the AppChromecastMediaContext constructor.
 */
package axis.android.sdk.app.chromecast;

import android.content.Context;

import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppChromecastMediaContext_Factory implements Factory<AppChromecastMediaContext> {
  private final Provider<Context> contextProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ResumePointService> resumePointServiceProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ChainplayService> chainplayServiceProvider;

  public AppChromecastMediaContext_Factory(
      Provider<Context> contextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider) {
    this.contextProvider = contextProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.resumePointServiceProvider = resumePointServiceProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.chainplayServiceProvider = chainplayServiceProvider;
  }

  @Override
  public AppChromecastMediaContext get() {
    // Each call resolves all five providers again and builds a new AppChromecastMediaContext. No
    // instance is kept here, so any scoping must come from whatever wraps this factory.
    return newInstance(
        contextProvider.get(),
        contentActionsProvider.get(),
        resumePointServiceProvider.get(),
        itemDataHelperProvider.get(),
        chainplayServiceProvider.get());
  }

  /**
   * This static entry point only wraps the providers and calls none of them, so dependencies stay
   * lazy until get runs.
   */
  public static AppChromecastMediaContext_Factory create(
      Provider<Context> contextProvider,
      Provider<ContentActions> contentActionsProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider) {
    return new AppChromecastMediaContext_Factory(
        contextProvider,
        contentActionsProvider,
        resumePointServiceProvider,
        itemDataHelperProvider,
        chainplayServiceProvider);
  }

  public static AppChromecastMediaContext newInstance(
      Context context,
      ContentActions contentActions,
      ResumePointService resumePointService,
      ItemDataHelper itemDataHelper,
      ChainplayService chainplayService) {
    return new AppChromecastMediaContext(
        context, contentActions, resumePointService, itemDataHelper, chainplayService);
  }
}
