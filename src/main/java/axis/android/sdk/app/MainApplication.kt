/*
 * Application entry point that builds the Dagger object graph and starts third-party services at
 * launch. applicationInjector() creates the MainComponent from environment-selected API and CDN
 * URLs plus device and build details. It stores the component in mainComponent and injects this
 * class, filling the AWS configuration, Pinpoint manager and segmentation fields. onCreate() then
 * reads those injected fields to start the AWS mobile client and to pass the Firebase push token
 * to Pinpoint. getComponent() hands the same stored component to the rest of the app.
 */
package axis.android.sdk.app

import axis.android.sdk.app.di.ChromecastActionsModule
import axis.android.sdk.app.di.DaggerMainComponent
import axis.android.sdk.app.di.MainComponent
import axis.android.sdk.app.di.PlayerModule
import axis.android.sdk.app.downloads.di.DownloadModule
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.notification.di.NotificationStylingModule
import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp
import axis.android.sdk.client.analytics.di.AnalyticsModule
import axis.android.sdk.client.app.AxisApplication
import axis.android.sdk.client.app.PreferenceStoreManagerProvider
import axis.android.sdk.client.app.di.ApplicationModule
import axis.android.sdk.client.app.di.AwsModule
import axis.android.sdk.client.app.di.ClientComponent
import axis.android.sdk.client.base.di.ApiModule
import axis.android.sdk.client.base.di.ForgeLegalsModule
import axis.android.sdk.client.base.di.ScaleIdentityModule
import axis.android.sdk.client.item.di.ItemDataModule
import axis.android.sdk.client.util.DeviceUtils
import axis.android.sdk.client.util.EnvironmentUtils
import axis.android.sdk.common.joda.TimeZoneChangedReceiver
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.di.ConnectivityModule
import axis.android.sdk.common.util.UserAgentUtils
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule
import axis.android.sdk.uicomponents.UiUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.renrovo.scale.analytics.firebase.FirebaseAnalyticsDispatcher
import com.renrovo.scale.analytics.firebase.tracker.FirebaseTracker
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import javax.inject.Inject

class MainApplication : AxisApplication() {

    /**
     * Log tag used by the AWS and Firebase callbacks below; it falls back to a literal name when
     * the class has no simple name.
     */
    private val tag: String = MainApplication::class.simpleName ?: "MainApplication"

    /**
     * Assigned only in applicationInjector(); because it is lateinit, reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mainComponent: MainComponent
        private set

    /**
     * initAwsMobileClient logs an error and skips AWS setup when this is null.
     */
    @set:Inject
    var awsConfiguration: AWSConfiguration? = null

    /**
     * When this is null, registerPinpointDeviceTokenFromFirebase returns without fetching a token.
     */
    @set:Inject
    var pinpointManager: PinpointManager? = null

    @Inject
    lateinit var pushSegmentationManagerApp:PushSegmentationManagerApp

    override fun onCreate() {
        // Must run before the calls below, which read the injected awsConfiguration and
        // pinpointManager fields.
        super.onCreate()
        UserAgentUtils.initialiseBuildInformation(100015030, "1.0.15")
        TimeZoneChangedReceiver.install(this)
        // AWS and Pinpoint setup both start asynchronous work and return at once, and their
        // outcomes are only logged.
        initAwsMobileClient(awsConfiguration)
        registerPinpointDeviceTokenFromFirebase(pinpointManager)
        FacebookSdk.setClientToken("asd")
        FacebookSdk.sdkInitialize(applicationContext)
    }

    override val envSession: String
        get() {
            var platform: String? = PreferenceStoreManagerProvider.getInstance(applicationContext).currentEnvironment
            if (platform == null) {
                platform = "prod"
            }
            return platform
        }

    public override fun setupEnvironment() {
        // Picks the device-type label from whether the UI reports a tablet, so tablets and phones
        // register as different device types.
        EnvironmentUtils.registerDeviceType(if (UiUtils.isTablet(applicationContext)) "tablet_android" else "phone_android")
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication>? {
        // Builds the whole graph in one pass. The API URL that getEnvironmentUrl picks from
        // BuildConfig.API_URLS is reused by the API, analytics and identity modules, so they all
        // target the same environment.
        val builder = DaggerMainComponent
                .builder()
                .applicationModule(ApplicationModule(this))
                .apiModule(ApiModule(getEnvironmentUrl(BuildConfig.API_URLS), getEnvironmentUrl(BuildConfig.CDN_URLS)))
                .connectivityModule(ConnectivityModule(this))
        // The analytics base URL can be overridden through the axis.api.base system property and
        // otherwise falls back to a fixed default. The version name and code match the ones passed
        // to UserAgentUtils in onCreate.
        builder.analyticsModule(AnalyticsModule(System.getProperty("axis.api.base") ?: "https://stats-collector.example/api/", getAnalyticsAppInfo("1.0.15", 100015030, getEnvironmentUrl(BuildConfig.API_URLS))))
                .playerModule(PlayerModule(DeviceUtils.getDeviceName(), DeviceUtils.getDeviceID(this)))
                .chromecastActionsModule(ChromecastActionsModule(this))
                .downloadModule(DownloadModule(MainActivity::class.java))
                .notificationStylingModule(NotificationStylingModule())
                .exoPlayerDownloadModule(ExoPlayerDownloadModule(UserAgentUtils.userAgent))
                .itemDataModule(ItemDataModule(this, R.dimen.downloads_tile_width, R.string.season_episode_descriptor_playback, R.string.season_episode_descriptor_end_board))
                .awsModule(AwsModule(this))
                .scaleIdentityModule(ScaleIdentityModule(this, getEnvironmentUrl(BuildConfig.API_URLS), "prod"))
                .forgeLegalsModule(ForgeLegalsModule("prod"))
        // The component is stored before inject(this) runs, so getComponent() returns it from then
        // on.
        mainComponent = builder.build()
        mainComponent.inject(this)
        return mainComponent
    }

    override fun getComponent(): ClientComponent? {
        return mainComponent
    }

    override fun initAnalyticsIfRequired() {
        super.initAnalyticsIfRequired()
        // Runs the base initialisation first, then registers a Firebase dispatcher on the same
        // analyticsActions.
        analyticsActions.registerDispatcher(FirebaseAnalyticsDispatcher(FirebaseTracker(this, "saff")))
    }

    override fun getClientFlavour(): String {
        return "saff"
    }

    private fun initAwsMobileClient(configuration: AWSConfiguration?) {
        if (configuration == null) {
            AxisLogger.instance().e(tag, "AWS configuration is null, aborting PinPoint set up")
            return
        }
        // initialize() returns immediately. onResult and onError arrive later and only log, so a
        // failure here does not stop app start-up.
        AWSMobileClient.getInstance().initialize(applicationContext, configuration, object : Callback<UserStateDetails> {
            public override fun onResult(userStateDetails: UserStateDetails?) {
                AxisLogger.instance().i(tag, "User state: " + userStateDetails?.getUserState())
            }

            public override fun onError(e: Exception?) {
                AxisLogger.instance().e(tag, "Initialization error.", e)
            }
        })
    }

    // Hands the Firebase push token to Pinpoint so the device can receive campaigns
    private fun registerPinpointDeviceTokenFromFirebase(pinpointManager: PinpointManager?) {
        if (pinpointManager == null) {
            return
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(object : OnCompleteListener<String?> {
            public override fun onComplete(task: Task<String?>) {
                // A failed token fetch is logged and Pinpoint gets no token; nothing retries.
                if (!task.isSuccessful()) {
                    AxisLogger.instance().e(tag, "Fetching FCM registration token failed, cannot set to Pinpoint", task.getException())
                    return
                }
                val token: String? = task.getResult()
                AxisLogger.instance().d(tag, "Registering push notifications token")
                AxisLogger.instance().d(tag, "Pinpoint EndpointId: " + pinpointManager.getTargetingClient().currentEndpoint().getEndpointId())
                pinpointManager.getNotificationClient().registerDeviceToken(token)
            }
        })
    }


    companion object {

        private const val BUILD_TYPE = "debug"

        /**
         * Because this is a const, its value is inlined wherever it is read.
         */
        const val IS_QA_BUILD: Boolean = false
    }
}
