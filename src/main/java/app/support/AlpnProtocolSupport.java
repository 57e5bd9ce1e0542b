package app.support;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * ALPN (application protocol negotiation) on TLS sockets of one kind.
 */
public interface AlpnProtocolSupport {
    boolean isEnabled();

    boolean isSupported(SSLSocket socket);

    /**
     * The negotiated protocol, or null when none was.
     */
    String getSelectedProtocol(SSLSocket socket);

    /**
     * Offers the protocols (OkHttp Protocol values) for the connection to host.
     */
    void setProtocols(SSLSocket socket, String host, List protocols);
}
