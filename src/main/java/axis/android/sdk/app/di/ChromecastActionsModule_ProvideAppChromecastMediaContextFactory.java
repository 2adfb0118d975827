/*
 * Produces an AppChromecastMediaContext on each get. It fetches content actions, a resume point
 * service, an item data helper and a chainplay service from their providers and passes them, in
 * that order, to the module's provideAppChromecastMediaContext. The static create builds the
 * factory. The static provideAppChromecastMediaContext makes the same module call plus a null
 * check, so it can also be called with ready-made values and no providers.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastActionsModule_ProvideAppChromecastMediaContextFactory implements Factory<AppChromecastMediaContext> {
  /**
   * Held directly, not as a provider, because provideAppChromecastMediaContext is an instance
   * method on the module.
   */
  private final ChromecastActionsModule module;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ResumePointService> resumePointServiceProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ChainplayService> chainplayServiceProvider;

  public ChromecastActionsModule_ProvideAppChromecastMediaContextFactory(
      ChromecastActionsModule module, Provider<ContentActions> contentActionsProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider) {
    this.module = module;
    this.contentActionsProvider = contentActionsProvider;
    this.resumePointServiceProvider = resumePointServiceProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.chainplayServiceProvider = chainplayServiceProvider;
  }

  @Override
  public AppChromecastMediaContext get() {
    // All four providers are read on every call, in argument order. Nothing is cached here, so
    // each get calls the module method again.
    return provideAppChromecastMediaContext(module, contentActionsProvider.get(), resumePointServiceProvider.get(), itemDataHelperProvider.get(), chainplayServiceProvider.get());
  }

  public static ChromecastActionsModule_ProvideAppChromecastMediaContextFactory create(
      ChromecastActionsModule module, Provider<ContentActions> contentActionsProvider,
      Provider<ResumePointService> resumePointServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ChainplayService> chainplayServiceProvider) {
    return new ChromecastActionsModule_ProvideAppChromecastMediaContextFactory(module, contentActionsProvider, resumePointServiceProvider, itemDataHelperProvider, chainplayServiceProvider);
  }

  public static AppChromecastMediaContext provideAppChromecastMediaContext(
      ChromecastActionsModule instance, ContentActions contentActions,
      ResumePointService resumePointService, ItemDataHelper itemDataHelper,
      ChainplayService chainplayService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this factory never hands null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppChromecastMediaContext(contentActions, resumePointService, itemDataHelper, chainplayService));
  }
}
