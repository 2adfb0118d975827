/*
 * Injects Hx1ItemFragment in two steps. First it sets the base fragment's Android injector through
 * the base class's own injector. Then it stores the Hx1ItemViewModel provider itself in the
 * fragment. Because the provider rather than a resolved view model is injected, the fragment
 * chooses when to obtain a view model, and how many times.
 */
package axis.android.sdk.app.templates.pageentry.hero.fragment;

import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class Hx1ItemFragment_MembersInjector implements MembersInjector<Hx1ItemFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Hx1ItemViewModel> factoryProvider;

  public Hx1ItemFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Hx1ItemViewModel> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<Hx1ItemFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Hx1ItemViewModel> factoryProvider) {
    return new Hx1ItemFragment_MembersInjector(androidInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(Hx1ItemFragment instance) {
    // The inherited injector field is filled first, using a concrete injector resolved right now.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Unlike the line above, no get() call is made here, so no view model exists after injection
    // until the fragment calls factory.get().
    injectFactory(instance, factoryProvider);
  }

  public static void injectFactory(Hx1ItemFragment instance,
      Provider<Hx1ItemViewModel> factory) {
    instance.factory = factory;
  }
}
