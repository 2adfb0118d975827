/*
 * Wraps another SSLSocketFactory and limits the sockets it makes to the protocols in TLS_V12_ONLY.
 * Each createSocket overload passes its arguments to the delegate unchanged, then runs the result
 * through patch, which sets the enabled protocols. The cipher-suite queries go to the delegate as
 * they are, so only the protocol list differs from the wrapped factory.
 */
package axis.android.sdk.client.base.network.error;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket factory that forces enablement of TLS versions 1.1 and 1.2 only.
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Passed as given to setEnabledProtocols. If the underlying socket does not support one of
     * these names, that call throws IllegalArgumentException when the socket is created.
     */
    private static final String[] TLS_V12_ONLY = {"TLSv1.1", "TLSv1.2"};

    final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return patch(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patch(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patch(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patch(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Changes the socket in place and returns the same object. A socket that is not an SSLSocket
     * is returned untouched, so the restriction only applies to sockets the delegate actually
     * creates as SSL.
     */
    private Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_V12_ONLY);
        }
        return s;
    }

}
