/*
 * Dagger factory that builds PageEntryViewModelFactoryCreator from two providers, one for the CS
 * view model factory and one for the St3 view model factory. The component obtains this factory
 * through create. Each get call then pulls a value from both providers and hands the pair to
 * newInstance.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel;

import axis.android.sdk.client.ui.pageentry.cs.CsPageEntryViewModelFactory;
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageEntryViewModelFactoryCreator_Factory implements Factory<PageEntryViewModelFactoryCreator> {
  private final Provider<CsPageEntryViewModelFactory> csPageEntryViewModelFactoryProvider;

  private final Provider<St3PageEntryViewModelFactory> st3PageEntryViewModelFactoryProvider;

  public PageEntryViewModelFactoryCreator_Factory(
      Provider<CsPageEntryViewModelFactory> csPageEntryViewModelFactoryProvider,
      Provider<St3PageEntryViewModelFactory> st3PageEntryViewModelFactoryProvider) {
    this.csPageEntryViewModelFactoryProvider = csPageEntryViewModelFactoryProvider;
    this.st3PageEntryViewModelFactoryProvider = st3PageEntryViewModelFactoryProvider;
  }

  @Override
  public PageEntryViewModelFactoryCreator get() {
    // Both providers are resolved on every call, in constructor-parameter order; whether the two
    // factories are shared between calls depends on their bindings, not on this class.
    return newInstance(csPageEntryViewModelFactoryProvider.get(), st3PageEntryViewModelFactoryProvider.get());
  }

  public static PageEntryViewModelFactoryCreator_Factory create(
      Provider<CsPageEntryViewModelFactory> csPageEntryViewModelFactoryProvider,
      Provider<St3PageEntryViewModelFactory> st3PageEntryViewModelFactoryProvider) {
    return new PageEntryViewModelFactoryCreator_Factory(csPageEntryViewModelFactoryProvider, st3PageEntryViewModelFactoryProvider);
  }

  /**
   * Builds the creator directly from instances already in hand, without going through the
   * providers.
   */
  public static PageEntryViewModelFactoryCreator newInstance(CsPageEntryViewModelFactory csPageEntryViewModelFactory, St3PageEntryViewModelFactory st3PageEntryViewModelFactory) {
    return new PageEntryViewModelFactoryCreator(csPageEntryViewModelFactory, st3PageEntryViewModelFactory);
  }
}
