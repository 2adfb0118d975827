/*
 * Base application class that starts logging, Dagger injection, locale, environment, the Rx error
 * handler, client utilities, Firebase and analytics in a fixed order during onCreate. It then
 * registers the lifecycle observer. It also tracks the last user interaction time and emits each
 * interaction on a subject. Subclasses supply the Dagger component, the environment setup, the
 * client flavour and the environment session key used to pick URLs.
 */
package axis.android.sdk.client.app

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher
import axis.android.sdk.client.analytics.model.ApplicationInfoPayload
import axis.android.sdk.client.app.di.ClientComponent
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager
import axis.android.sdk.client.mtribes.MtribesService
import axis.android.sdk.client.util.ClientUtils
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.client.util.log.TimberLog
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.log.DefaultLoggerInstance
import axis.android.sdk.common.network.ConnectivityManager
import axis.android.sdk.common.util.InteractionTracker

import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.FirebaseApp

import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerApplication

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

/**
 * The Application singleton required to be extended by an application class.
 *
 * NOTE: Never make a reference to this Application instance in another context,
 * this may cause a memory leak.
 */
abstract class AxisApplication : DaggerApplication(), HasAndroidInjector, InteractionTracker {
    /**
     * These fields are filled by DaggerApplication's onCreate, so they can be used only after
     * super.onCreate() returns.
     */
    @Inject protected lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject protected lateinit var analyticsActions: AnalyticsActions
    @Inject protected lateinit var preferenceStoreManager: PreferenceStoreManager
    @Inject protected lateinit var connectivityManager: ConnectivityManager
    @Inject protected lateinit var accountModel: AccountModel
    @Inject protected lateinit var mtribesService: Lazy<MtribesService>
    @Inject protected lateinit var appLifecycleObserver: AppLifecycleObserver
    @Inject lateinit var axisAnalyticsDispatcher: AxisAnalyticsDispatcher

    /**
     * Starts at construction time until updateLastInteractionTime is first called.
     */
    override var lastInteractionTime: Long = System.currentTimeMillis()

    /**
     * A PublishSubject does not replay, so subscribers see only interactions after they subscribe.
     */
    override val interactions: Subject<Unit> = PublishSubject.create()

    /**
     * Component managed by Dagger to provide DI
     * @return [ClientComponent] with DI utility
     */
    abstract fun getComponent(): ClientComponent?

    override fun onCreate() {
        // Runs before super.onCreate(), so it must not use any injected field.
        initialiseLogger()
        super.onCreate()
        // Comes after super.onCreate() because it reads the injected preferenceStoreManager.
        updateLocaleConfiguration()
        setupEnvironment()
        initRxErrorHandler()
        initExternalSegmentsProviders()
        ClientUtils.init { getClientFlavour() }
        FirebaseApp.initializeApp(applicationContext)
        // Dispatcher is registered after setupEnvironment and Firebase initialisation.
        initAnalyticsIfRequired()
        // addObserver brings the observer up to the current lifecycle state, so its onCreate
        // analytics are sent after the dispatcher above is registered.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    /**
     * Each call refreshes the timestamp and then emits one Unit to current subscribers.
     */
    override fun updateLastInteractionTime() {
        lastInteractionTime = System.currentTimeMillis()
        interactions.onNext(Unit)
    }

    /**
     * Sets up the client environment; called during [onCreate] before analytics are registered.
     */
    abstract fun setupEnvironment()

    /**
     * The returned value is passed to ClientUtils.init inside a lambda rather than as a value.
     */
    abstract fun getClientFlavour(): String?
    abstract val envSession: String?
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Uses envSession as the map key. For example, with urls containing "uat" to "a" and
     * envSession "uat", it returns "a". A missing key or a null envSession throws
     * IllegalArgumentException with the message below.
     */
    fun getEnvironmentUrl(urls: Map<String, String>): String {
        return requireNotNull(urls[envSession]) {
            "Environment: " + envSession +
                    " not found within the provided collection"
        }
    }

    protected fun getAnalyticsAppInfo(
        versionName: String?,
        versionCode: Int,
        currentEnvironment: String?
    ): ApplicationInfoPayload {
        // The label comes from the application info via the package manager, and the integer
        // versionCode is stored as a string.
        return ApplicationInfoPayload(
            applicationInfo.loadLabel(packageManager).toString(),
            versionName, versionCode.toString(), currentEnvironment
        )
    }

    /**
     * Open so subclasses can change or skip registration; onCreate calls it only after
     * setupEnvironment and Firebase initialisation.
     */
    protected open fun initAnalyticsIfRequired() {
        analyticsActions.registerDispatcher(axisAnalyticsDispatcher)
    }

    private fun initRxErrorHandler() {
        // Errors RxJava cannot deliver to a subscriber are logged here instead of reaching the
        // thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler { ex -> AxisLogger.instance().e(ex.message, ex) }
    }

    private fun initialiseLogger() {
        // Debug logging is enabled only for non-release build types
        AxisLogger.initialise(
            DefaultLoggerInstance(
                TimberLog()
            ),
            !"release".equals("release", ignoreCase = true)
        )
    }

    private fun updateLocaleConfiguration() {
        LocaleHelper.init(preferenceStoreManager)
        LocaleHelper.updateConfiguration(this)
    }

    private fun initExternalSegmentsProviders() {
    }
}
