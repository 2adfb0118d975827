/*
 * Exposes AwsModule.provideAwsConfiguration as a Dagger Factory for AWSConfiguration. Unlike the
 * ApplicationModule factories, the static helper returns the module's result without
 * Preconditions.checkNotNullFromProvides, so whatever the module returns, null included, passes
 * straight through.
 */
package axis.android.sdk.client.app.di;

import com.amazonaws.mobile.config.AWSConfiguration;

import dagger.internal.Factory;

public final class AwsModule_ProvideAwsConfigurationFactory implements Factory<AWSConfiguration> {
  private final AwsModule module;

  public AwsModule_ProvideAwsConfigurationFactory(AwsModule module) {
    this.module = module;
  }

  @Override
  public AWSConfiguration get() {
    return provideAwsConfiguration(module);
  }

  public static AwsModule_ProvideAwsConfigurationFactory create(AwsModule module) {
    return new AwsModule_ProvideAwsConfigurationFactory(module);
  }

  public static AWSConfiguration provideAwsConfiguration(AwsModule instance) {
    return instance.provideAwsConfiguration();
  }
}
