package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.bouncycastle.jsse.BCSSLSocket;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.junit.Test;

public class AlpnProtocolNegotiatorTest {
    private static SSLSocket bouncyCastleSocket() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", new BouncyCastleJsseProvider());
        context.init(null, null, new SecureRandom());
        return (SSLSocket) context.getSocketFactory().createSocket();
    }

    @Test
    public void noProtocolIsSelectedBeforeAHandshake() throws Exception {
        AlpnProtocolNegotiator negotiator = new AlpnProtocolNegotiator();
        assertTrue(negotiator.isEnabled());
        assertNull(negotiator.getSelectedProtocol(bouncyCastleSocket()));
    }

    @Test
    public void setProtocolsLeavesAnUnsupportedSocketAsItWas() throws Exception {
        SSLSocket socket = bouncyCastleSocket();
        String[] before = ((BCSSLSocket) socket).getParameters().getApplicationProtocols();
        new AlpnProtocolNegotiator().setProtocols(socket, "example.test", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));
        assertEquals(List.of(before), List.of(((BCSSLSocket) socket).getParameters().getApplicationProtocols()));
    }
}
