/*
 * Supplies NightwatchTokenResolver objects to Dagger. get takes a ScaleIAMService from the stored
 * provider and passes it to newInstance, which calls the resolver constructor. Each get call
 * therefore builds a new resolver instead of returning a shared one.
 */
package axis.android.sdk.client.scaleidentity;

import com.renrovo.android.iam.scale.ScaleIAMService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NightwatchTokenResolver_Factory implements Factory<NightwatchTokenResolver> {
  private final Provider<ScaleIAMService> scaleIAMServiceProvider;

  public NightwatchTokenResolver_Factory(Provider<ScaleIAMService> scaleIAMServiceProvider) {
    this.scaleIAMServiceProvider = scaleIAMServiceProvider;
  }

  @Override
  public NightwatchTokenResolver get() {
    // The service is read from the provider when a resolver is built, not when this factory is
    // created.
    return newInstance(scaleIAMServiceProvider.get());
  }

  public static NightwatchTokenResolver_Factory create(
      Provider<ScaleIAMService> scaleIAMServiceProvider) {
    return new NightwatchTokenResolver_Factory(scaleIAMServiceProvider);
  }

  public static NightwatchTokenResolver newInstance(ScaleIAMService scaleIAMService) {
    return new NightwatchTokenResolver(scaleIAMService);
  }
}
