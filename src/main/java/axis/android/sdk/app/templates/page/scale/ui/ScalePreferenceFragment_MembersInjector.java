/*
 * Sets the preference view model on a ScalePreferenceFragment. The Provider passed to the
 * constructor or to create is kept and queried once on each injectMembers call. Its value goes
 * through the static setter, which assigns the fragment's field directly.
 */
package axis.android.sdk.app.templates.page.scale.ui;

import axis.android.sdk.client.scaleidentity.preference.viewmodel.ScalePreferenceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScalePreferenceFragment_MembersInjector implements MembersInjector<ScalePreferenceFragment> {
  private final Provider<ScalePreferenceViewModel> scalePreferenceViewModelProvider;

  public ScalePreferenceFragment_MembersInjector(
      Provider<ScalePreferenceViewModel> scalePreferenceViewModelProvider) {
    this.scalePreferenceViewModelProvider = scalePreferenceViewModelProvider;
  }

  public static MembersInjector<ScalePreferenceFragment> create(
      Provider<ScalePreferenceViewModel> scalePreferenceViewModelProvider) {
    return new ScalePreferenceFragment_MembersInjector(scalePreferenceViewModelProvider);
  }

  @Override
  public void injectMembers(ScalePreferenceFragment instance) {
    injectScalePreferenceViewModel(instance, scalePreferenceViewModelProvider.get());
  }

  public static void injectScalePreferenceViewModel(ScalePreferenceFragment instance,
      ScalePreferenceViewModel scalePreferenceViewModel) {
    // This assignment needs the field to be reachable from this package, and it overwrites
    // whatever value the fragment held before.
    instance.scalePreferenceViewModel = scalePreferenceViewModel;
  }
}
