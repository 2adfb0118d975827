/*
 * Sets the pinHelper field of a ConfirmPinDialogFragment for Dagger. injectMembers takes one
 * PinHelper from the stored provider and passes it to the static injectPinHelper, which assigns
 * the field directly.
 */
package axis.android.sdk.app.common.auth.ui;

import axis.android.sdk.client.account.PinHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPinDialogFragment_MembersInjector
    implements MembersInjector<ConfirmPinDialogFragment> {
  private final Provider<PinHelper> pinHelperProvider;

  public ConfirmPinDialogFragment_MembersInjector(Provider<PinHelper> pinHelperProvider) {
    this.pinHelperProvider = pinHelperProvider;
  }

  public static MembersInjector<ConfirmPinDialogFragment> create(
      Provider<PinHelper> pinHelperProvider) {
    return new ConfirmPinDialogFragment_MembersInjector(pinHelperProvider);
  }

  @Override
  public void injectMembers(ConfirmPinDialogFragment instance) {
    // get() is called on each injection, so injecting the same fragment twice replaces its
    // PinHelper.
    injectPinHelper(instance, pinHelperProvider.get());
  }

  public static void injectPinHelper(
      ConfirmPinDialogFragment instance, PinHelper pinHelper) {
    instance.pinHelper = pinHelper;
  }
}
