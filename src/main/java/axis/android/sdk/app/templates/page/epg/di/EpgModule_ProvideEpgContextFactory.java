/*
 * Produces an EpgContext by resolving a Context and LinearActions and handing them to the
 * EpgModule instance held by this factory. Unlike a module reached through INSTANCE, this module
 * is passed in and kept, so create() needs it along with the two providers.
 */
package axis.android.sdk.app.templates.page.epg.di;

import android.content.Context;

import axis.android.sdk.client.ui.page.epg.EpgContext;
import axis.android.sdk.client.ui.pageentry.linear.LinearActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpgModule_ProvideEpgContextFactory implements Factory<EpgContext> {
  private final EpgModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LinearActions> linearActionsProvider;

  public EpgModule_ProvideEpgContextFactory(EpgModule module, Provider<Context> contextProvider,
      Provider<LinearActions> linearActionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.linearActionsProvider = linearActionsProvider;
  }

  @Override
  public EpgContext get() {
    // Both providers are resolved on every get(), Context first.
    return provideEpgContext(module, contextProvider.get(), linearActionsProvider.get());
  }

  public static EpgModule_ProvideEpgContextFactory create(EpgModule module, Provider<Context> contextProvider,
      Provider<LinearActions> linearActionsProvider) {
    return new EpgModule_ProvideEpgContextFactory(module, contextProvider, linearActionsProvider);
  }

  public static EpgContext provideEpgContext(EpgModule module, Context context, LinearActions linearActions) {
    // A null from the module is turned into a NullPointerException here, so no caller receives a
    // null EpgContext.
    return Preconditions.checkNotNullFromProvides(module.provideEpgContext(context, linearActions));
  }
}
