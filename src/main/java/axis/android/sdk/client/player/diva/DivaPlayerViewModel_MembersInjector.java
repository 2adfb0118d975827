/*
 * Sets the preference store manager and account content helper fields of an existing
 * DivaPlayerViewModel, since its constructor does not take them. injectMembers reads one value
 * from each provider and passes it to the static setter for that field.
 * DivaPlayerViewModel_Factory calls the same static setters right after constructing the view
 * model, so both paths set the fields the same way.
 */
package axis.android.sdk.client.player.diva;

import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"PMD.AccessorClassGeneration", "PMD.DataClass"})
public final class DivaPlayerViewModel_MembersInjector implements MembersInjector<DivaPlayerViewModel> {
  private final Provider<PreferenceStoreManager> storeManagerProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  public DivaPlayerViewModel_MembersInjector(Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<AccountContentHelper> accountContentHelperProvider) {
    this.storeManagerProvider = storeManagerProvider;
    this.accountContentHelperProvider = accountContentHelperProvider;
  }

  public static MembersInjector<DivaPlayerViewModel> create(
      Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<AccountContentHelper> accountContentHelperProvider) {
    return new DivaPlayerViewModel_MembersInjector(storeManagerProvider, accountContentHelperProvider);
  }

  @Override
  public void injectMembers(DivaPlayerViewModel instance) {
    injectStoreManager(instance, storeManagerProvider.get());
    injectAccountContentHelper(instance, accountContentHelperProvider.get());
  }

  // Writes the field directly with no null check, so passing null leaves the field null.
  public static void injectStoreManager(DivaPlayerViewModel instance,
      PreferenceStoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectAccountContentHelper(DivaPlayerViewModel instance,
      AccountContentHelper accountContentHelper) {
    instance.accountContentHelper = accountContentHelper;
  }
}
