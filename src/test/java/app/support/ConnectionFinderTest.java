package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.List;
import javax.net.SocketFactory;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConnectionFinderTest {
    private final OkHttpClient client = new OkHttpClient();
    private final RealConnectionPool pool = client.connectionPool().getDelegate$okhttp();
    private ServerSocket server;
    private Address address;

    @Before
    public void listen() throws IOException {
        // Connections complete in the backlog; nothing has to be read or written.
        server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        address = new Address("127.0.0.1", server.getLocalPort(), Dns.SYSTEM, SocketFactory.getDefault(),
                null, null, null, Authenticator.NONE, Proxy.NO_PROXY, List.of(Protocol.HTTP_1_1),
                List.of(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
    }

    @After
    public void close() throws IOException {
        pool.evictAll();
        server.close();
    }

    private RealCall newCall() {
        return (RealCall) client.newCall(new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/").build());
    }

    private RealConnection find(RealCall call) throws IOException {
        return new ConnectionFinder(pool, address, call).findConnection(1000, 1000, 1000, true, false);
    }

    @Test
    public void opensAConnectionOnTheRouteAndKeepsItForTheCall() throws IOException {
        RealCall call = newCall();
        ConnectionFinder finder = new ConnectionFinder(pool, address, call);
        RealConnection connection = finder.findConnection(1000, 1000, 1000, true, false);
        assertEquals(server.getLocalPort(), connection.socket().getPort());
        assertSame(connection, call.getConnection());
        assertEquals(1, pool.connectionCount());
        assertSame(connection, finder.findConnection(1000, 1000, 1000, true, false));
        assertEquals(1, pool.connectionCount());
    }

    @Test
    public void aReleasedConnectionIsTakenFromThePoolByTheNextCall() throws IOException {
        RealCall first = newCall();
        RealConnection connection = find(first);
        synchronized (connection) {
            assertNull(first.releaseConnectionNoEvents$okhttp());
        }
        RealCall second = newCall();
        assertSame(connection, find(second));
        assertSame(connection, second.getConnection());
        assertEquals(1, pool.connectionCount());
    }

    @Test
    public void aConnectionTakingNoNewExchangesIsClosedAndReplaced() throws IOException {
        RealCall call = newCall();
        RealConnection old = find(call);
        old.setNoNewExchanges(true);
        RealConnection replacement = find(call);
        assertNotSame(old, replacement);
        assertTrue(old.socket().isClosed());
        assertSame(replacement, call.getConnection());
        assertEquals(1, pool.connectionCount());
    }

    @Test
    public void aCanceledCallGetsNoConnection() {
        RealCall call = newCall();
        call.cancel();
        try {
            find(call);
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
        assertEquals(0, pool.connectionCount());
    }

    @Test
    public void failuresAreCountedByKind() {
        ConnectionFinder finder = new ConnectionFinder(pool, address, newCall());
        finder.nextRoute = new okhttp3.Route(address, Proxy.NO_PROXY, new java.net.InetSocketAddress(0));
        finder.trackFailure(new StreamResetException(ErrorCode.REFUSED_STREAM));
        assertNull(finder.nextRoute);
        finder.trackFailure(new StreamResetException(ErrorCode.CANCEL));
        finder.trackFailure(new ConnectionShutdownException());
        finder.trackFailure(new IOException());
        assertEquals(1, finder.refusedStreamCount);
        assertEquals(1, finder.shutdownFailures);
        assertEquals(2, finder.otherFailures);
    }
}
