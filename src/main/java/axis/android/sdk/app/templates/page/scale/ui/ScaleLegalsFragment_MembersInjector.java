/*
 * Sets the view model field of a ScaleLegalsFragment from a Provider held since construction,
 * asking it for one value on each injectMembers call.
 */
package axis.android.sdk.app.templates.page.scale.ui;

import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleLegalsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScaleLegalsFragment_MembersInjector implements MembersInjector<ScaleLegalsFragment> {
  private final Provider<ScaleLegalsViewModel> viewModelProvider;

  public ScaleLegalsFragment_MembersInjector(Provider<ScaleLegalsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ScaleLegalsFragment> create(
      Provider<ScaleLegalsViewModel> viewModelProvider) {
    return new ScaleLegalsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ScaleLegalsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ScaleLegalsFragment instance,
      ScaleLegalsViewModel viewModel) {
    // The field is written directly, so it must be visible from this package. Any earlier value is
    // replaced, and callers can use this setter on its own with a view model they already hold.
    instance.viewModel = viewModel;
  }
}
