/*
 * Builds the public entry point that owns a Config and wires the SDK together. The constructor
 * only records the API key and fallbacks. init(context) must run before session is read: it loads
 * or creates a persisted client id, sets up Argus and the network system info, then calls
 * initialize to build the gateway, analytics, primer, stream and lifecycle observer into a
 * Session. Most property setters copy the config with one field changed and pass it to
 * Config.update, tagged with the ConfigChange state for that field.
 */
package com.pelberix.mtclient.sdk

import android.content.Context
import android.content.SharedPreferences
import com.pelberix.mtclient.sdk.analytics.Analytics
import com.pelberix.mtclient.sdk.api.model.Fallbacks
import com.pelberix.mtclient.sdk.core.AppLifecycleObserver
import com.pelberix.mtclient.sdk.logs.MtLogger
import com.pelberix.mtclient.sdk.logs.Xylo
import com.pelberix.mtclient.sdk.networking.NetworkModule
import com.pelberix.mtclient.sdk.networking.argus.Argus
import com.pelberix.mtclient.sdk.session.SessionPrimer
import com.pelberix.mtclient.sdk.storage.SharedPrefStore
import com.pelberix.mtclient.sdk.storage.Store
import com.pelberix.mtclient.sdk.storage.getLocalStore
import io.reactivex.plugins.RxJavaPlugins
import java.util.UUID

private const val SHARED_PREF_FILE_NAME = "com.renrovo.mtribes:client-id"
private const val KEY_CLIENT_ID = "cid"

/**
 * External API for mtribes
 */
class Client(apiKey: String, fallbacks: Fallbacks) {
    /**
     * Config records whether the fallback JSON string is empty.
     */
    private val config: Config = Config(apiKey, isFallbackEmpty = fallbacks.json.isEmpty())
    private var fallbacks: Fallbacks
    private var context: Context? = null
    private var sharedPrefStore: SharedPrefStore? = null
    /**
     * Assigned only by initialize, so reading it before init(context) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var session: Session

    init {
        this.fallbacks = fallbacks
    }

    /**
     * The RxJava error handler is process-wide, so it affects every Rx chain in the app, not just
     * this client.
     */
    private fun initialize() {
        // Make sure undeliverable exceptions are handled gracefully instead of crashing
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)

        // Instantiate configured types
        val gateway = Gateway(config)
        val analytics = Analytics(gateway, getLocalStore(), config)
        val sessionPrimer = SessionPrimer(gateway, config)
        val stream = Stream(config)
        val appLifecycleObserver = AppLifecycleObserver()


        // Compose session
        this.session = Session(
            sessionPrimer,
            analytics,
            stream,
            fallbacks,
            config,
            getLocalStore(),
            appLifecycleObserver
        )
    }

    var includeTribes: Boolean
        get() = config.includeTribes
        set(value) {
            // Unlike the other setters, this writes the field directly and posts no ConfigChange.
            config.includeTribes = value
        }

    var logger: MtLogger
        get() = config.logger
        set(value) {
            // Setting a logger also turns Xylo logging on globally before the change is posted as
            // DEBUG_MODE.
            Xylo.logger = value
            Xylo.enabled = true
            config.let {
                val newConfig = it.copy(logger = value)
                it.update(ConfigChange(newConfig, ConfigChange.State.DEBUG_MODE))
            }

        }

    var serviceUrl: String
        get() = config.serviceUrl
        set(value) {
            config.let {
                val newConfig = it.copy(serviceUrl = value)
                it.update(ConfigChange(newConfig, ConfigChange.State.URL))
            }
        }

    var sessionLock: Boolean
        get() = config.sessionLock
        set(value) {
            config.let {
                val newConfig = it.copy(sessionLock = value)
                it.update(ConfigChange(newConfig, ConfigChange.State.SESSION_LOCK))
            }
        }

    var userTracking: Boolean
        get() = config.userTracking
        set(value) {
            config.let {
                val newConfig = it.copy(userTracking = value)
                it.update(ConfigChange(newConfig, ConfigChange.State.TRACKING))
            }
        }

    var waitForMsec: Int
        get() = config.waitForMsec
        set(value) {
            config.let {
                val newConfig = it.copy(waitForMsec = value)
                it.update(ConfigChange(newConfig, ConfigChange.State.WAIT_TIME))
            }
        }

    fun init(context: Context) {
        var clientId: String
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE)
        val sharedPreferencesStore = SharedPrefStore(sharedPreferences)
        val savedClientId = sharedPreferencesStore.getItem(KEY_CLIENT_ID)
        // A null, empty or whitespace-only stored id is replaced by a random UUID, saved so later
        // launches reuse it.
        if (savedClientId.isNullOrBlank()) {
            clientId = UUID.randomUUID().toString()
            sharedPreferencesStore.setItem(KEY_CLIENT_ID, clientId)
        } else {
            clientId = savedClientId
        }
        // Set before initialize, so config already carries the id when it is handed to the
        // components.
        config.clientId = clientId
        sharedPrefStore = sharedPreferencesStore

        Argus.init(context)

        val sysInfo = DeviceUtils.createSysInfo(context)

        // Shared system info is stored before initialize builds the gateway and other components.
        NetworkModule.sysInfo = sysInfo

        // Initialize
        initialize()
    }
}
