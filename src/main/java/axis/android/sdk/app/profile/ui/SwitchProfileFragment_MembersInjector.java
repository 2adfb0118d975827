/*
 * Fills the two injected fields of a SwitchProfileFragment that already exists: its switch-profile
 * view model and its chromecast helper. Neither field is set through a base class injector, so
 * injectMembers calls only this class's static setters, with one get() from each provider per
 * call.
 */
package axis.android.sdk.app.profile.ui;

import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel;
import axis.android.sdk.chromecast.ChromecastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchProfileFragment_MembersInjector implements MembersInjector<SwitchProfileFragment> {
  private final Provider<SwitchProfileViewModel> switchProfileViewModelProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  public SwitchProfileFragment_MembersInjector(
      Provider<SwitchProfileViewModel> switchProfileViewModelProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    this.switchProfileViewModelProvider = switchProfileViewModelProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
  }

  public static MembersInjector<SwitchProfileFragment> create(
      Provider<SwitchProfileViewModel> switchProfileViewModelProvider,
      Provider<ChromecastHelper> chromecastHelperProvider) {
    return new SwitchProfileFragment_MembersInjector(
        switchProfileViewModelProvider, chromecastHelperProvider);
  }

  @Override
  public void injectMembers(SwitchProfileFragment instance) {
    // Neither line depends on the other, since each only assigns a field. If the first get()
    // throws, the chromecast helper stays unset.
    injectSwitchProfileViewModel(instance, switchProfileViewModelProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
  }

  public static void injectSwitchProfileViewModel(SwitchProfileFragment instance,
      SwitchProfileViewModel switchProfileViewModel) {
    instance.switchProfileViewModel = switchProfileViewModel;
  }

  /**
   * Public and static, so another injector can set this one field without setting the view model.
   */
  public static void injectChromecastHelper(SwitchProfileFragment instance, ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }
}
