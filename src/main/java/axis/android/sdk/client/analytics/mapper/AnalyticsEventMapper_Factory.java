/*
 * Supplies AnalyticsEventMapper objects through Dagger's Factory interface by combining a
 * ConfigModel, an EventContextProvider and a PageModel. The constructor only stores the three
 * providers. get resolves each one in turn and hands the results to newInstance, which calls the
 * mapper's constructor. No result is cached, so every get builds a new mapper.
 */
package axis.android.sdk.client.analytics.mapper;

import axis.android.sdk.client.analytics.provider.EventContextProvider;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsEventMapper_Factory implements Factory<AnalyticsEventMapper> {
  private final Provider<ConfigModel> configModelProvider;

  /**
   * Despite its name, this field holds a provider of EventContextProvider, not the event context
   * itself.
   */
  private final Provider<EventContextProvider> contextProvider;

  private final Provider<PageModel> pageModelProvider;

  public AnalyticsEventMapper_Factory(Provider<ConfigModel> configModelProvider,
      Provider<EventContextProvider> contextProvider, Provider<PageModel> pageModelProvider) {
    this.configModelProvider = configModelProvider;
    this.contextProvider = contextProvider;
    this.pageModelProvider = pageModelProvider;
  }

  @Override
  public AnalyticsEventMapper get() {
    return newInstance(configModelProvider.get(), contextProvider.get(), pageModelProvider.get());
  }

  /**
   * Entry point used to wire the three providers; it resolves nothing itself, so no dependency is
   * created until get runs.
   */
  public static AnalyticsEventMapper_Factory create(Provider<ConfigModel> configModelProvider,
      Provider<EventContextProvider> contextProvider, Provider<PageModel> pageModelProvider) {
    return new AnalyticsEventMapper_Factory(configModelProvider, contextProvider, pageModelProvider);
  }

  public static AnalyticsEventMapper newInstance(ConfigModel configModel,
      EventContextProvider contextProvider, PageModel pageModel) {
    return new AnalyticsEventMapper(configModel, contextProvider, pageModel);
  }
}
