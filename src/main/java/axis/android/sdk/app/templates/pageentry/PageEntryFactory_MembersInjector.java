/*
 * Fills the nine dependency fields of a PageEntryFactory that already exists instead of
 * constructing one. The constructor only stores one provider per field. injectMembers then takes a
 * value from each provider in a fixed order and writes it through the matching public static
 * setter. Those setters assign fields directly on the instance, so the fields must be non-private,
 * and PageEntryFactory sits in this same package. Until injectMembers runs, code that reads those
 * fields sees whatever they held before, such as null for unset references.
 */
package axis.android.sdk.app.templates.pageentry;

import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageEntryFactory_MembersInjector implements MembersInjector<PageEntryFactory> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<DownloadActions> downloadActionsProvider;

  private final Provider<ChainplayService> chainplayServiceProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<LargeListMapper> largeListMapperProvider;

  private final Provider<C1LegacyViewHolderFactory> c1FactoryProvider;

  private final Provider<ST1LegacyViewHolderFactory> st1FactoryProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * Stores the providers only. No dependency is resolved until injectMembers is called.
   */
  public PageEntryFactory_MembersInjector(
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider,
      Provider<ChainplayService> chainplayServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<LargeListMapper> largeListMapperProvider,
      Provider<C1LegacyViewHolderFactory> c1FactoryProvider,
      Provider<ST1LegacyViewHolderFactory> st1FactoryProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.downloadActionsProvider = downloadActionsProvider;
    this.chainplayServiceProvider = chainplayServiceProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.largeListMapperProvider = largeListMapperProvider;
    this.c1FactoryProvider = c1FactoryProvider;
    this.st1FactoryProvider = st1FactoryProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this concrete class.
   */
  public static MembersInjector<PageEntryFactory> create(
      Provider<ContentActions> contentActionsProvider,
      Provider<DownloadActions> downloadActionsProvider,
      Provider<ChainplayService> chainplayServiceProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<LargeListMapper> largeListMapperProvider,
      Provider<C1LegacyViewHolderFactory> c1FactoryProvider,
      Provider<ST1LegacyViewHolderFactory> st1FactoryProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new PageEntryFactory_MembersInjector(contentActionsProvider, downloadActionsProvider, chainplayServiceProvider, itemDataHelperProvider, largeListMapperProvider, c1FactoryProvider, st1FactoryProvider, openDetailsUseCaseProvider, featureFlagManagerProvider);
  }

  /**
   * Each provider is queried exactly once per call. Injecting the same instance twice overwrites
   * all nine fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(PageEntryFactory instance) {
    // The order of these calls is the order in which provider.get() runs. It only matters if one
    // provider's creation has side effects that another relies on.
    injectContentActions(instance, contentActionsProvider.get());
    injectDownloadActions(instance, downloadActionsProvider.get());
    injectChainplayService(instance, chainplayServiceProvider.get());
    injectItemDataHelper(instance, itemDataHelperProvider.get());
    injectLargeListMapper(instance, largeListMapperProvider.get());
    injectC1Factory(instance, c1FactoryProvider.get());
    injectSt1Factory(instance, st1FactoryProvider.get());
    injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    injectFeatureFlagManager(instance, featureFlagManagerProvider.get());
  }

  /**
   * The static setters let other wiring code set a single field without a provider. A null
   * argument is stored as given.
   */
  public static void injectContentActions(PageEntryFactory instance, ContentActions contentActions) {
    instance.contentActions = contentActions;
  }

  public static void injectDownloadActions(PageEntryFactory instance,
      DownloadActions downloadActions) {
    instance.downloadActions = downloadActions;
  }

  public static void injectChainplayService(PageEntryFactory instance,
      ChainplayService chainplayService) {
    instance.chainplayService = chainplayService;
  }

  public static void injectItemDataHelper(PageEntryFactory instance,
      ItemDataHelper itemDataHelper) {
    instance.itemDataHelper = itemDataHelper;
  }

  public static void injectLargeListMapper(PageEntryFactory instance,
      LargeListMapper largeListMapper) {
    instance.largeListMapper = largeListMapper;
  }

  /**
   * Only the reference is copied. The C1 view holder factory object is shared with whatever else
   * received it from the same provider.
   */
  public static void injectC1Factory(PageEntryFactory instance, C1LegacyViewHolderFactory c1Factory) {
    instance.c1Factory = c1Factory;
  }

  public static void injectSt1Factory(PageEntryFactory instance,
      ST1LegacyViewHolderFactory st1Factory) {
    instance.st1Factory = st1Factory;
  }

  public static void injectOpenDetailsUseCase(PageEntryFactory instance,
      OpenDetailsUseCase openDetailsUseCase) {
    instance.openDetailsUseCase = openDetailsUseCase;
  }

  public static void injectFeatureFlagManager(PageEntryFactory instance,
      FeatureFlagManager featureFlagManager) {
    instance.featureFlagManager = featureFlagManager;
  }
}
