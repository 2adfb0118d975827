package axis.android.sdk.client.base.network

import java.io.IOException

/**
 * Thrown by the HTTP client's connectivity check when the device has no network, before any
 * request is sent. An IOException, so OkHttp hands it to the caller as a failed call.
 */
class NoConnectivityException : IOException("No network connection available")
