/*
 * Dagger factory for ActivityModule's FragmentManager binding. get takes an AppCompatActivity from
 * its provider and passes it, together with the module, to the static provideFragmentManager. That
 * method calls the module method and rejects a null result.
 */
package axis.android.sdk.client.ui.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_ProvideFragmentManagerFactory(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    // The activity is fetched on each call, so the FragmentManager returned belongs to whatever
    // activity the provider yields at that moment.
    return provideFragmentManager(module, activityProvider.get());
  }

  public static ActivityModule_ProvideFragmentManagerFactory create(ActivityModule module,
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_ProvideFragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(ActivityModule instance,
      AppCompatActivity activity) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing
    // FragmentManager fails here rather than later at its point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager(activity));
  }
}
