/*
 * Exposes ALPN handling for sockets from the BouncyCastle JSSE provider. isEnabled reports whether
 * OkHttp's BouncyCastle platform is supported, getSelectedProtocol reads the negotiated protocol,
 * and setProtocols writes the offered protocol names only when isSupported accepts the socket.
 */
package app.support;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;

public final class AlpnProtocolNegotiator implements AlpnProtocolSupport {
    public static final ProtocolMode INSTANCE = new ProtocolMode();

    @Override // app.support.AlpnProtocolSupport
    public boolean isEnabled() {
        if (BouncyCastlePlatform.Companion.isSupported()) {
            return true;
        }
        return false;
    }

    @Override // app.support.AlpnProtocolSupport
    public boolean isSupported(SSLSocket socket) {
        return false;
    }

    @Override // app.support.AlpnProtocolSupport
    public String getSelectedProtocol(SSLSocket socket) {
        // The cast requires a BCSSLSocket; any other SSLSocket throws ClassCastException.
        BCSSLSocket bCSSLSocket = (BCSSLSocket) socket;
        String applicationProtocol = bCSSLSocket.getApplicationProtocol();
        // Null and the empty string both mean nothing was negotiated and map to null, so "" gives
        // null while "h2" is returned as is.
        return (applicationProtocol == null ? true : applicationProtocol.equals("")) ? null : applicationProtocol;
    }

    @Override // app.support.AlpnProtocolSupport
    public void setProtocols(SSLSocket sSLSocket, String host, List list) {
        if (isSupported(sSLSocket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) sSLSocket;
            // The parameters are read, changed and handed back through setParameters so the new
            // protocol list takes effect on the socket.
            BCSSLParameters sSLParameters = bCSSLSocket.getParameters();
            sSLParameters.setApplicationProtocols((String[]) Platform.Companion.alpnProtocolNames(list).toArray(new String[0]));
            bCSSLSocket.setParameters(sSLParameters);
        }
    }
}
