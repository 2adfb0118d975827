/*
 * Runs an interactive sign-in flow against a configured identity tenant and reports its outcome as
 * a local broadcast. onCreate styles the window from the registry config, builds a PKCE challenge
 * and authorization URI from the launch extras, and hosts a web fragment that loads that URI. A
 * redirect arrives through onNewIntent or the AuthorizationCallback overrides, and is passed with
 * the remembered state value to AuthViewModel. The observed token result, a user cancel or an
 * ACTION_DISMISS_AUTH broadcast each become an ACTION_UPDATE broadcast, after which the activity
 * finishes.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renrovo.android.iam.core.ui.BaseActivity
import com.renrovo.android.iam.core.utils.IAMUtils
import com.renrovo.android.iam.scale.R
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.models.ErrorResult
import com.renrovo.android.iam.scale.models.TokenRequestModel
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.provider.PkceCodeChallengeFactory
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthorizationCallback
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.TokenResultState
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.vm.AuthViewModel

/**
 * Implements AuthorizationCallback so that redirects, progress changes and cancellation all reach
 * one set of handlers, whichever component reports them.
 */
internal class AuthorizationActivity : BaseActivity(), AuthorizationCallback {

    private lateinit var progressBar: ProgressBar

    private lateinit var authViewModel: AuthViewModel

    /** The state sent in the authorization request, kept across recreation to check the redirect against. */
    private var authState: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)

        ServiceProviderRegistry.logger?.d("Authentication started ...")

        // The registry must already hold a config before this activity starts; a null config
        // throws here and creation fails.
        val config = ServiceProviderRegistry.config!!

        //[Config] Status bar color
        config.statusBarColor?.also { color ->
            kotlin.runCatching {
                // Color.parseColor throws on an unrecognised string, so runCatching keeps a
                // malformed configured color from crashing the screen and leaves the theme color
                // in place.
                window?.statusBarColor = Color.parseColor(color)
            }
        }

        //[Config] Status bar light
        config.statusBarLightStatus?.also { isLight ->
           window?.apply {
               // When isLight is true the status bar icons are drawn dark, which suits a light
               // status bar color.
               WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isLight
           }
        }

        //[Config] Toolbar background color / title
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            title = config.toolbarTitle
            config.toolbarColor?.also { color ->
                kotlin.runCatching {
                    setBackgroundColor(Color.parseColor(color))
                }
            }
            // The title is set before the toolbar becomes the action bar, so the action bar picks
            // up the configured title.
            setSupportActionBar(this)
        }

        //ProgressBar
        progressBar = findViewById(R.id.auth_progressbar_loader)

        //Register for local notifications
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(receiver, IntentFilter(ACTION_DISMISS_AUTH))

        showCloseAction()

        // Each extra may be null, because start puts the caller's nullable arguments in as they
        // are.
        val policy = intent.getStringExtra(EXTRA_AUTH_POLICY)
        val scope = intent.getStringExtra(EXTRA_AUTH_SCOPE)
        val prompt = intent.getStringExtra(EXTRA_AUTH_PROMPT)
        val language = intent.getStringExtra(EXTRA_AUTH_LANGUAGE)
        val loginHint = intent.getStringExtra(EXTRA_AUTH_LOGIN_HINT)

        val idpTenant = config.idpTenant
        // The challenge comes from the tenant's configured code verifier, and the same verifier
        // goes into the token request below, so the code exchange matches the challenge sent in
        // the authorization URI.
        val pkceCodeChallenge = PkceCodeChallengeFactory().create(idpTenant.codeVerifier)
        val redirectUri = idpTenant.redirectUri
        // A lambda, not a value, so the token request is built only when the view model invokes
        // it; it holds this activity to read the device ID.
        val provideTokenRequest = {
            TokenRequestModel(
                idpTenant.clientId,
                idpTenant.tenantName,
                config.tenantId,
                idpTenant.tenantDirectory,
                policy,
                scope,
                redirectUri,
                pkceCodeChallenge.codeVerifier,
                IAMUtils.getDeviceID(this),
                config.deviceType
            )
        }
        val identityService = ServiceProviderRegistry.identityService!!

        //ViewModel
        authViewModel = ViewModelProvider(this, createViewModelFactory(identityService, provideTokenRequest)).get(AuthViewModel::class.java)

        // The loader is hidden before either branch runs, so it is cleared on failure as well as
        // success; each branch dispatches a result and finishes the activity.
        authViewModel.tokenResultState.observe(this) {
            updateProgressLoaderState(false)

            when (it) {
                is TokenResultState.Success -> notifySuccess(it.result)
                is TokenResultState.Failure -> notifyFailure(ErrorResult(it.errorCode, it.errorDescription))
            }
        }

        //Launch
        authState = savedInstanceState?.getString(STATE_AUTH_STATE)
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // and authState comes back from the bundle, so no new URI or state is generated that would
        // fail to match a redirect for the original request.
        if (savedInstanceState == null) {
            val authUri = idpTenant.getAuthUri(pkceCodeChallenge, policy, scope, prompt, language, loginHint)
            // The state parameter is read back out of the built URI so the redirect can be checked
            // against it; it is null if the URI has none.
            authState = Uri.parse(authUri).getQueryParameter("state")
            val authFragment = AuthorizationWebFragment.newInstance(authUri, redirectUri, config.webViewUserAgent, config.webViewZoomEnabled, config.webViewShowZoomControls)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_auth_container, authFragment)
                .commit()
        }
    }

    /**
     * The factory refuses any class that AuthViewModel cannot be assigned to, which makes the
     * unchecked cast in create hold for the classes it accepts.
     */
    private fun createViewModelFactory(identityService: IdentityService, provideTokenRequest: () -> TokenRequestModel) = object : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(AuthViewModel::class.java)) {
                throw IllegalArgumentException("Unable to create AuthViewModel class")
            }
            return AuthViewModel(identityService, provideTokenRequest) as T
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button counts as a user cancel and produces a failure result rather than
        // just closing the screen.
        return if (item.itemId == android.R.id.home) {
            onCancelled()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent keeps getIntent consistent with the newest intent; only intents with a data
        // string are treated as redirects.
        setIntent(intent)

        val uri = intent.dataString
        if (uri != null) {
            handleRedirectUri(uri)
        }
    }

    override fun updateProgressLoaderState(isProgressing: Boolean) {
        progressBar.visibility = if (isProgressing) View.VISIBLE else View.GONE
    }

    override fun handleRedirectUri(uri: String) {
        // The redirect Uri carries the authorization code, so it is not logged
        ServiceProviderRegistry.logger?.d("Received redirect Uri ...")

        // Shown while the view model processes the redirect; the tokenResultState observer hides
        // it again.
        updateProgressLoaderState(true)

        authViewModel.handleRedirectUri(uri, authState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore it and validate a redirect that arrives after
        // recreation.
        outState.putString(STATE_AUTH_STATE, authState)
    }

    override fun onCancelled(reasonCode: String, message: String) {
        notifyFailure(ErrorResult(reasonCode, message, 2))
    }

    private fun notifySuccess(result: TokenResult) {
        val resultIntent = Intent(ACTION_UPDATE)
            .apply {
                putExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_OK)
                putExtra(EXTRA_RESULT, result)
            }

        dispatchResult(resultIntent)
    }

    private fun notifyFailure(result: ErrorResult) {
        val resultIntent = Intent(ACTION_UPDATE)
            .apply {
                putExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_FAILED)
                putExtra(EXTRA_RESULT, result)
            }

        dispatchResult(resultIntent)
    }

    private fun dispatchResult(resultIntent: Intent) {
        ServiceProviderRegistry.logger?.d("Dispatch Authentication Result!")

        // The result goes out before finish, so listeners receive it even though the activity is
        // closing; the isFinishing check skips a second finish when one is already under way.
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(resultIntent)
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Registered in onCreate for ACTION_DISMISS_AUTH; any such broadcast ends the flow as a
     * cancellation, which is reported as a failure.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onCancelled(message = "Auth process dismissed!")
        }
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate, so a destroyed activity no longer receives
        // dismiss broadcasts.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        /**
         * Public so that listeners can filter ACTION_UPDATE and read the result. With
         * RESULT_TYPE_OK the EXTRA_RESULT value is a TokenResult, and with RESULT_TYPE_FAILED it
         * is an ErrorResult.
         */
        const val ACTION_UPDATE = "action.update"

        const val EXTRA_RESULT_TYPE = "extra.result.type"
        const val EXTRA_RESULT = "extra.result"

        const val ACTION_DISMISS_AUTH = "action.dismiss.auth"

        const val RESULT_TYPE_OK = 0
        const val RESULT_TYPE_FAILED = 1

        private const val EXTRA_AUTH_POLICY = "extra.auth.policy"
        private const val EXTRA_AUTH_SCOPE = "extra.auth.scope"
        private const val EXTRA_AUTH_PROMPT = "extra.auth.prompt"
        private const val EXTRA_AUTH_LANGUAGE = "extra.auth.language"
        private const val EXTRA_AUTH_LOGIN_HINT = "extra.auth.login.hint"

        private const val STATE_AUTH_STATE = "state.auth.state"

        /**
         * From a non-activity context Android requires FLAG_ACTIVITY_NEW_TASK to start an
         * activity, so the flag is added only in that case.
         */
        fun start(context: Context, policy: String?, scope: String?, prompt: String?, language: String?, loginHint: String?) {
            val authIntent = Intent(context, AuthorizationActivity::class.java).apply {
                putExtra(EXTRA_AUTH_POLICY, policy)
                putExtra(EXTRA_AUTH_SCOPE, scope)
                putExtra(EXTRA_AUTH_PROMPT, prompt)
                putExtra(EXTRA_AUTH_LANGUAGE, language)
                putExtra(EXTRA_AUTH_LOGIN_HINT, loginHint)

                if (!IAMUtils.isActivityContext(context))
                    flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(authIntent)
        }
    }

}
