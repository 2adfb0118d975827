/*
 * Wraps another SSL socket factory so that every SSL socket it hands out has TLS 1.2 as its only
 * enabled protocol, and offers enableTls12 to install it on an OkHttp builder. Each createSocket
 * overload lets the delegate build the socket, then passes it through patch before returning it.
 * Cipher suites come straight from the delegate. enableTls12 builds the default X.509 trust
 * manager and a TLS 1.2 SSLContext, wraps that context's factory, and sets matching connection
 * specs on the builder.
 */
package com.pelberix.mtclient.sdk.networking

import android.os.Build
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory that turns TLS v1.2 on for every socket it creates. Android 4.1 to 4.4 support
 * TLS v1.2 but leave it off by default.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Cipher suites are not changed; only the enabled protocols are.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        patch(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = patch(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        patch(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = patch(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        patch(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Sockets that are not SSLSockets are returned untouched. SSL sockets have their enabled
     * protocols replaced by a one-element array, so TLS 1.0 and 1.1 are off on them.
     */
    private fun patch(socket: Socket): Socket {
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
        }
        return socket
    }

    companion object {
        /**
         * Only Android versions before 5.0 (API 21) are changed; later ones enable TLS v1.2
         * themselves and get the builder back as it was.
         */
        fun enableTls12(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init(null as KeyStore?)
                // Throws NoSuchElementException if the platform gives no X509TrustManager.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

                val sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                sslContext.init(null, arrayOf(trustManager), null)

                // Keeps the MODERN_TLS cipher suites but allows only TLS 1.2.
                val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()

                // The same trust manager goes to both the SSLContext and OkHttp. CLEARTEXT in the
                // list keeps plain http URLs usable.
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
                    .connectionSpecs(listOf(spec, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            }
            // On API 21 and later the builder is returned unchanged. On older versions it is the
            // same instance, changed in place.
            return builder
        }
    }
}
