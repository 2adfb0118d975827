/*
 * Creates the PinpointManager binding from AwsModule, which depends on an AWSConfiguration. get
 * resolves the configuration from its provider on each call and passes it, with the module, to the
 * static helper. The helper returns providePinpointManager's result directly.
 */
package axis.android.sdk.client.app.di;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsModule_ProvidePinpointManagerFactory implements Factory<PinpointManager> {
  private final AwsModule module;

  /**
   * Resolved on every get and not cached here, so repeated gets also request the configuration
   * again.
   */
  private final Provider<AWSConfiguration> awsConfigurationProvider;

  public AwsModule_ProvidePinpointManagerFactory(AwsModule module,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    this.module = module;
    this.awsConfigurationProvider = awsConfigurationProvider;
  }

  @Override
  public PinpointManager get() {
    return providePinpointManager(module, awsConfigurationProvider.get());
  }

  public static AwsModule_ProvidePinpointManagerFactory create(AwsModule module,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    return new AwsModule_ProvidePinpointManagerFactory(module, awsConfigurationProvider);
  }

  public static PinpointManager providePinpointManager(AwsModule instance,
      AWSConfiguration awsConfiguration) {
    // Returned without the non-null precondition that the ApplicationModule factories apply.
    return instance.providePinpointManager(awsConfiguration);
  }
}
