/*
 * Hosts a WebView that loads an authorization page and hands redirects back to the hosting
 * activity. newInstance packs the URIs, user agent and zoom flags into arguments. onCreate builds
 * the web clients around the redirect URI. onViewCreated wires those clients into the WebView and
 * loads the page unless saved state restores it. canHandleUrl accepts only URLs classified as the
 * redirect URI, handleUrl forwards a URL to hostCallback, errors report a cancellation, and back
 * presses walk WebView history before cancelling.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.renrovo.android.iam.core.common.AbstractWebClient
import com.renrovo.android.iam.core.ui.BaseFragment
import com.renrovo.android.iam.scale.R
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthorizationCallback
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.URLIntentType

internal class AuthorizationWebFragment :
    BaseFragment(R.layout.fragment_web_authorization) {

    private lateinit var authWebChromeClient: WebChromeClient
    private lateinit var authWebViewClient: WebViewClient

    /**
     * Writes to the lateinit progress bar, so it may only run after onViewCreated has assigned
     * progressChangeProgressBar.
     */
    private val progressChangeHandler: (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            progressChangeProgressBar.visibility = View.VISIBLE
        } else {
            progressChangeProgressBar.visibility = View.GONE
        }
    }

    private lateinit var progressChangeProgressBar: ProgressBar
    private lateinit var webView: WebView
    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so callbacks arriving
     * after detach are dropped silently.
     */
    private var hostCallback: AuthorizationCallback? = null

    /**
     * Enabled from construction, so while the fragment's lifecycle is active it intercepts every
     * back press instead of the activity's default behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as lifecycle owner ties the callback's activity to the fragment's
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // A missing argument yields an empty string, which is then what URLIntentType.from
        // compares each URL against.
        val redirectUri = requireArguments().getString(ARGS_REDIRECT_URI, "")


        authWebChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress is the WebView's load percentage, 0 to 100, written straight to the
                // bar.
                progressChangeProgressBar.progress = newProgress
            }
        }

        authWebViewClient = object : AbstractWebClient() {

            override fun onPageStatusChanged(view: WebView, url: String, loading: Boolean) {
                // The same flag drives both the local progress bar and the host's own loader.
                progressChangeHandler.invoke(loading)
                updateProgressLoaderState(loading)
            }

            override fun handleError(view: WebView, code: Int, message: String): Boolean {
                ServiceProviderRegistry.logger?.d("handleError() -> $message")
                // Reports a cancellation carrying the fixed error "authorization_failed" plus the
                // WebView's message. Returning true tells the base client the error was handled.
                hostCallback?.onCancelled("authorization_failed", message)
                return true
            }

            override fun canHandleUrl(url: String): Boolean {

                ServiceProviderRegistry.logger?.d(url)

                // Turns the host loader on for every URL checked, including the ones that are not
                // handled here.
                updateProgressLoaderState(true)

                // Only REDIRECT_URI is claimed here; every other URL type returns false.
                return when (URLIntentType.from(url, redirectUri)) {
                    URLIntentType.REDIRECT_URI -> true
                    else -> false
                }
            }

            override fun handleUrl(url: String) {
                hostCallback?.handleRedirectUri(url)
            }

        }

    }

    private fun updateProgressLoaderState(loading: Boolean) {
        hostCallback?.updateProgressLoaderState(loading)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the hosting activity implements AuthorizationCallback.
        hostCallback = context as AuthorizationCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireArguments()) {
            val authUri = getString(ARGS_AUTH_URI, "")
            // May be null, in which case the WebView's default user agent is left in place.
            val userAgent = getString(ARGS_USER_AGENT)
            val isZoomEnabled = getBoolean(ARGS_ZOOM_ENABLED, false)
            val isShowZoomControl = getBoolean(ARGS_SHOW_ZOOM_CONTROLS, false)


            progressChangeProgressBar = view.findViewById(R.id.auth_progress_change_progress_bar)

            webView = view.findViewById<WebView>(R.id.auth_web_view).apply {
                webViewClient = authWebViewClient
                webChromeClient = authWebChromeClient

                settings.also {
                    if (userAgent != null) {
                        it.userAgentString = userAgent
                    }
                    it.setSupportZoom(isZoomEnabled)
                    it.builtInZoomControls = isZoomEnabled
                    // Only has a visible effect when builtInZoomControls is on.
                    it.displayZoomControls = isShowZoomControl
                }
            }

            // On first creation the short-circuit skips restoreState. A null result means the
            // restore failed, so the page is loaded fresh in that case too.
            if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
                ServiceProviderRegistry.logger?.d("Loading Authentication page ...")
                ServiceProviderRegistry.logger?.d(authUri)
                webView.loadUrl(authUri)
            }


        }
    }

    /**
     * Reached only through onBackPressedCallback.
     */
    private fun handleBackPressed() {
        // we allow the user to navigate back from the page he or she is
        // currently visiting.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // if user has nowhere to navigate back to, treat the back procedure
            // as if the user would click the cancel button
            val activity = requireActivity() as AuthorizationCallback
            // Uses requireActivity rather than hostCallback, so this cast also throws if the
            // activity is not an AuthorizationCallback.
            activity.onCancelled()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The fragment's state can be saved while its view was never created; the guard skips
        // saving WebView history in that case.
        if (::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    override fun onDetach() {
        hostCallback = null
        super.onDetach()
    }

    override fun onDestroy() {
        onBackPressedCallback.remove()
        super.onDestroy()
    }

    companion object {

        private const val ARGS_AUTH_URI = "args.auth.uri"
        private const val ARGS_REDIRECT_URI = "args.redirect.uri"
        private const val ARGS_USER_AGENT = "args.user.agent"
        private const val ARGS_SHOW_ZOOM_CONTROLS = "args.show.zoom.controls"
        private const val ARGS_ZOOM_ENABLED = "args.zoom.enabled"

        /**
         * A null userAgent is stored as null, so the WebView keeps its default user agent.
         */
        fun newInstance(
            uri: String,
            redirectUri: String,
            userAgent: String?,
            enableZoom: Boolean,
            showZoomControls: Boolean,
        ): Fragment {
            return AuthorizationWebFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_AUTH_URI, uri)
                    putString(ARGS_REDIRECT_URI, redirectUri)
                    putString(ARGS_USER_AGENT, userAgent)
                    putBoolean(ARGS_ZOOM_ENABLED, enableZoom)
                    putBoolean(ARGS_SHOW_ZOOM_CONTROLS, showZoomControls)
                }
            }
        }
    }
}
