/*
 * Fills the two injectable fields of a DebugPreferencesActivity from providers held by this
 * injector. The constructor, or create, stores the providers. injectMembers then takes one value
 * from each provider and passes it to the matching static setter, first the view model and then
 * the Chromecast helper. The setters assign the fields directly, so those fields must be reachable
 * from this package, and a null value is stored as given.
 */
package axis.android.sdk.app.debug;

import axis.android.sdk.app.home.viewmodel.MainActivityViewModel;
import axis.android.sdk.chromecast.ChromecastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPreferencesActivity_MembersInjector implements MembersInjector<DebugPreferencesActivity> {
  private final Provider<MainActivityViewModel> activityViewModelProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  public DebugPreferencesActivity_MembersInjector(
      Provider<MainActivityViewModel> activityViewModelProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    this.activityViewModelProvider = activityViewModelProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
  }

  public static MembersInjector<DebugPreferencesActivity> create(
      Provider<MainActivityViewModel> activityViewModelProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    return new DebugPreferencesActivity_MembersInjector(activityViewModelProvider, chromecastHelperProvider);
  }

  @Override
  public void injectMembers(DebugPreferencesActivity instance) {
    // Both providers are asked again on every call. Whether the activity gets a shared or a fresh
    // instance depends on how each provider is scoped, not on this class.
    injectActivityViewModel(instance, activityViewModelProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
  }

  public static void injectActivityViewModel(DebugPreferencesActivity instance,
      MainActivityViewModel activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }

  public static void injectChromecastHelper(DebugPreferencesActivity instance,
      ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }
}
