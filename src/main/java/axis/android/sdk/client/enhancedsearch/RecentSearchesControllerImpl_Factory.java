/*
 * Creates recent searches controller implementations backed by a preference store manager. Each
 * get call asks the provider for a preference store manager and constructs a new controller with
 * it.
 */
package axis.android.sdk.client.enhancedsearch;

import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchesControllerImpl_Factory implements Factory<RecentSearchesControllerImpl> {
  private final Provider<PreferenceStoreManager> preferencesProvider;

  public RecentSearchesControllerImpl_Factory(
      Provider<PreferenceStoreManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RecentSearchesControllerImpl get() {
    // Creates a new controller on every call. Sharing one instance would depend on scoping applied
    // outside this class.
    return newInstance(preferencesProvider.get());
  }

  public static RecentSearchesControllerImpl_Factory create(
      Provider<PreferenceStoreManager> preferencesProvider) {
    return new RecentSearchesControllerImpl_Factory(preferencesProvider);
  }

  /**
   * Lets a caller build a controller from a store manager it already holds, without going through
   * a provider.
   */
  public static RecentSearchesControllerImpl newInstance(PreferenceStoreManager preferences) {
    return new RecentSearchesControllerImpl(preferences);
  }
}
