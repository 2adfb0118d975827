/*
 * Populates the injectable fields of AxisApplication in one pass. The constructor stores nine
 * providers, and injectMembers resolves each one and writes the value through a matching static
 * inject method. The first write goes through DaggerApplication_MembersInjector, so the
 * androidInjector field inherited from DaggerApplication is set alongside the subclass's own
 * fields. Every dependency is created during injection except MtribesService, which is wrapped in
 * a Lazy so that it is built only when first used.
 */
package axis.android.sdk.client.app;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.mtribes.MtribesService;
import axis.android.sdk.common.network.ConnectivityManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AxisApplication_MembersInjector implements MembersInjector<AxisApplication> {
  /**
   * Feeds the inherited androidInjector field. A separate provider of the same type feeds the
   * subclass's own dispatchingAndroidInjector field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  /**
   * Second provider of DispatchingAndroidInjector<Object>, kept apart from
   * androidInjectorProvider. Whether both yield one instance depends on how the component binds
   * that type.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  /**
   * Held as a plain provider but handed to the application only as a Lazy; see injectMembers.
   */
  private final Provider<MtribesService> mtribesServiceProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<PreferenceStoreManager> preferenceStoreManagerProvider;

  public AxisApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<MtribesService> mtribesServiceProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.axisAnalyticsDispatcherProvider = axisAnalyticsDispatcherProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.mtribesServiceProvider = mtribesServiceProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.preferenceStoreManagerProvider = preferenceStoreManagerProvider;
  }

  public static MembersInjector<AxisApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AxisAnalyticsDispatcher> axisAnalyticsDispatcherProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<MtribesService> mtribesServiceProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    // Arguments must follow the constructor's parameter order exactly. Swapping the two
    // DispatchingAndroidInjector providers would still compile, because they share a type.
    return new AxisApplication_MembersInjector(androidInjectorProvider, axisAnalyticsDispatcherProvider, appLifecycleObserverProvider, dispatchingAndroidInjectorProvider, connectivityManagerProvider, accountModelProvider, mtribesServiceProvider, analyticsActionsProvider, preferenceStoreManagerProvider);
  }

  @Override
  public void injectMembers(AxisApplication instance) {
    // The parent field is set first. The remaining writes follow the provider order, and each is a
    // plain assignment that reads no other field.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAxisAnalyticsDispatcher(instance, axisAnalyticsDispatcherProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectAccountModel(instance, accountModelProvider.get());
    // DoubleCheck.lazy defers the MtribesService lookup until the application first calls get on
    // the Lazy, then keeps that single instance for later calls.
    injectMtribesService(instance, DoubleCheck.lazy(mtribesServiceProvider));
    injectAnalyticsActions(instance, analyticsActionsProvider.get());
    injectPreferenceStoreManager(instance, preferenceStoreManagerProvider.get());
  }

  public static void injectAxisAnalyticsDispatcher(AxisApplication instance,
      AxisAnalyticsDispatcher axisAnalyticsDispatcher) {
    instance.axisAnalyticsDispatcher = axisAnalyticsDispatcher;
  }

  public static void injectAppLifecycleObserver(AxisApplication instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectDispatchingAndroidInjector(AxisApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectConnectivityManager(AxisApplication instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  /**
   * Like every inject method here, this is a direct field assignment with no check, so whatever
   * the provider returned is stored as is.
   */
  public static void injectAccountModel(AxisApplication instance, AccountModel accountModel) {
    instance.accountModel = accountModel;
  }

  /**
   * Stores the Lazy wrapper itself, so code that reads mtribesService must call get to obtain the
   * service.
   */
  public static void injectMtribesService(AxisApplication instance,
      Lazy<MtribesService> mtribesService) {
    instance.mtribesService = mtribesService;
  }

  public static void injectAnalyticsActions(AxisApplication instance,
      AnalyticsActions analyticsActions) {
    instance.analyticsActions = analyticsActions;
  }

  public static void injectPreferenceStoreManager(AxisApplication instance,
      PreferenceStoreManager preferenceStoreManager) {
    instance.preferenceStoreManager = preferenceStoreManager;
  }
}
