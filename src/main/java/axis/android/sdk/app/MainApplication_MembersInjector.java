/*
 * Fills a MainApplication's injected members from twelve providers. The constructor, or the static
 * create factory that forwards to it, only stores the providers; nothing is built until
 * injectMembers runs. That method calls each provider and hands the result to a static helper:
 * helpers on DaggerApplication_MembersInjector and AxisApplication_MembersInjector set the
 * inherited members, then the three helpers here set MainApplication's own. Each helper is public
 * and static so other code can inject a single member without the whole set.
 */
package axis.android.sdk.app;

import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.app.AxisApplication_MembersInjector;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.mtribes.MtribesService;
import axis.android.sdk.common.network.ConnectivityManager;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Same type as dispatchingAndroidInjectorProvider but a separate provider: this one feeds the
   * DaggerApplication injection, the other the AxisApplication one.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  /**
   * Never called during injectMembers; it is wrapped in a Lazy there instead.
   */
  private final Provider<MtribesService> mtribesServiceProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<PreferenceStoreManager> preferenceStoreManagerProvider;

  private final Provider<PushSegmentationManagerApp> pushSegmentationManagerAppProvider;

  private final Provider<PinpointManager> pinpointManagerProvider;

  private final Provider<AWSConfiguration> awsConfigurationProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public MainApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<MtribesService> mtribesServiceProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider,
      Provider<PushSegmentationManagerApp> pushSegmentationManagerAppProvider,
      Provider<PinpointManager> pinpointManagerProvider,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.axisAnalyticsDispatcherProvider = axisAnalyticsDispatcherProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.mtribesServiceProvider = mtribesServiceProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.preferenceStoreManagerProvider = preferenceStoreManagerProvider;
    this.pushSegmentationManagerAppProvider = pushSegmentationManagerAppProvider;
    this.pinpointManagerProvider = pinpointManagerProvider;
    this.awsConfigurationProvider = awsConfigurationProvider;
  }

  /**
   * Argument order must match the constructor's; the two DispatchingAndroidInjector providers
   * share a type, so swapping them would still compile.
   */
  public static MembersInjector<MainApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<MtribesService> mtribesServiceProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider,
      Provider<PushSegmentationManagerApp> pushSegmentationManagerAppProvider,
      Provider<PinpointManager> pinpointManagerProvider,
      Provider<AWSConfiguration> awsConfigurationProvider) {
    return new MainApplication_MembersInjector(androidInjectorProvider, axisAnalyticsDispatcherProvider, appLifecycleObserverProvider, dispatchingAndroidInjectorProvider, connectivityManagerProvider, accountModelProvider, mtribesServiceProvider, analyticsActionsProvider, preferenceStoreManagerProvider, pushSegmentationManagerAppProvider, pinpointManagerProvider, awsConfigurationProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Order is DaggerApplication's member, then the AxisApplication members, then
    // MainApplication's own three; if a provider throws, injection stops part way and the members
    // already set stay set.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    AxisApplication_MembersInjector.injectAxisAnalyticsDispatcher(instance, axisAnalyticsDispatcherProvider.get());
    AxisApplication_MembersInjector.injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    AxisApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    AxisApplication_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    AxisApplication_MembersInjector.injectAccountModel(instance, accountModelProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get only on first use and then
    // caches that value, so MtribesService is not created here.
    AxisApplication_MembersInjector.injectMtribesService(instance, DoubleCheck.lazy(mtribesServiceProvider));
    AxisApplication_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
    AxisApplication_MembersInjector.injectPreferenceStoreManager(instance, preferenceStoreManagerProvider.get());
    injectPushSegmentationManagerApp(instance, pushSegmentationManagerAppProvider.get());
    injectSetPinpointManager(instance, pinpointManagerProvider.get());
    injectSetAwsConfiguration(instance, awsConfigurationProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the field must stay visible to this
   * package.
   */
  public static void injectPushSegmentationManagerApp(MainApplication instance,
      PushSegmentationManagerApp pushSegmentationManagerApp) {
    instance.pushSegmentationManagerApp = pushSegmentationManagerApp;
  }

  /**
   * Goes through MainApplication's setter, so any work that setter does runs during injection.
   */
  public static void injectSetPinpointManager(MainApplication instance,
      PinpointManager pinpointManager) {
    instance.setPinpointManager(pinpointManager);
  }

  /**
   * Runs last in injectMembers, after every other member is already set.
   */
  public static void injectSetAwsConfiguration(MainApplication instance,
      AWSConfiguration awsConfiguration) {
    instance.setAwsConfiguration(awsConfiguration);
  }
}
