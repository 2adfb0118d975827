/*
 * Gives a RegistrationFragment its RegistrationViewModel by resolving the provider on each
 * injectMembers call and assigning the result to the fragment's field.
 */
package axis.android.sdk.app.templates.page.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<RegistrationViewModel> registrationViewModelProvider;

  public RegistrationFragment_MembersInjector(
      Provider<RegistrationViewModel> registrationViewModelProvider) {
    this.registrationViewModelProvider = registrationViewModelProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<RegistrationViewModel> registrationViewModelProvider) {
    return new RegistrationFragment_MembersInjector(registrationViewModelProvider);
  }

  /**
   * The fragment receives a resolved instance, not the provider, so it cannot request another view
   * model later through this path.
   */
  @Override
  public void injectMembers(RegistrationFragment instance) {
    injectRegistrationViewModel(instance, registrationViewModelProvider.get());
  }

  /**
   * Static so it can be called without an injector instance. A null value is stored unchanged.
   */
  public static void injectRegistrationViewModel(RegistrationFragment instance,
      RegistrationViewModel registrationViewModel) {
    instance.registrationViewModel = registrationViewModel;
  }
}
