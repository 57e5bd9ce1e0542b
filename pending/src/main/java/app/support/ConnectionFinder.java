package app.support;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

/**
 * Finds a connection for one call. It tries the call's current connection, then the pool, then a
 * new connection on the next route. It also counts failures by kind for retry decisions.
 */
public final class ConnectionFinder
{
    public final Call call;
    public final ConnectionPool connectionPool;
    public int refusedStreamCount;
    public Route nextRoute;
    public int otherFailures;
    public RouteSelection routeSelection;
    public int shutdownFailures;
    public final Address address;
    public TaskOwner taskOwner;
    
    public final RealConnection findConnection(final int connectTimeout, final int readTimeout, final int writeTimeout, final boolean retryOnFailure, final boolean extensiveHealthChecks) throws IOException {
        // The loop runs until a healthy connection is found. It exits with an IOException when the
        // call is canceled or every route is used up.
        while (!this.call.canceled) {
            RealConnection connection = this.call.connection;
            boolean hasMoreRoutes = true;
            found: {
                if (connection != null) {
                    Socket releaseConnectionNoEvents;
                    // Keep the call's connection only if it still accepts streams for the same host and port
                    synchronized (connection) {
                        if (!connection.noNewStreams) {
                            final boolean sameConnection = connection.route.address.url.port == this.address.url.port && Equality.areEqual(connection.route.address.url.host, this.address.url.host);
                            if (sameConnection) {
                                releaseConnectionNoEvents = null;
                            }
                            else {
                                releaseConnectionNoEvents = this.call.releaseConnectionNoEvents();
                            }
                        }
                        else {
                            releaseConnectionNoEvents = this.call.releaseConnectionNoEvents();
                        }
                    }
                    // If the call still holds a connection after the lock, nothing may have been
                    // released. A released socket means the connection was detached.
                    if (this.call.connection != null) {
                        if (releaseConnectionNoEvents != null) {
                            throw new IllegalStateException("Check failed.");
                        }
                        break found;
                    }
                    if (releaseConnectionNoEvents != null) {
                        // The released socket is closed outside the connection lock.
                        CloseUtil.closeQuietly0(releaseConnectionNoEvents);
                    }
                }
                this.refusedStreamCount = 0;
                this.shutdownFailures = 0;
                this.otherFailures = 0;
                // The first pool lookup passes no routes and does not require multiplexing.
                if (this.connectionPool.findConnection(this.address, this.call, null, false)) {
                    connection = this.call.connection;
                }
                else {
                    Route nextRoute = this.nextRoute;
                    ArrayList routes;
                    // A route held over from a lost race is used once and then cleared.
                    if (nextRoute != null) {
                        this.nextRoute = null;
                        routes = null;
                    }
                    else {
                        final RouteSelection routeSelection = this.routeSelection;
                        if (routeSelection == null || !routeSelection.hasNext()) {
                            TaskOwner taskOwner = this.taskOwner;
                            if (taskOwner == null) {
                                taskOwner = new TaskOwner(this.address, this.call.client.routeDatabase, this.call);
                                this.taskOwner = taskOwner;
                            }
                            final RouteSelection nextSelection = taskOwner.nextSelection();
                            this.routeSelection = nextSelection;
                            routes = nextSelection.routes;
                            // Cancellation is checked before the pool is searched again with the
                            // newly selected routes.
                            if (this.call.canceled) {
                                throw new IOException("Canceled");
                            }
                            // The second lookup passes the selected routes, so a pooled connection
                            // to any of them can be reused.
                            if (this.connectionPool.findConnection(this.address, this.call, routes, false)) {
                                connection = this.call.connection;
                                break found;
                            }
                            if (!nextSelection.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            // Advancing nextIndex makes each route in a selection come up only
                            // once.
                            nextRoute = (Route) nextSelection.routes.get(nextSelection.nextIndex++);
                        }
                        else {
                            if (!routeSelection.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            nextRoute = (Route) routeSelection.routes.get(routeSelection.nextIndex++);
                            routes = null;
                        }
                    }
                    connection = new RealConnection(nextRoute);
                    // The connection is set on the call only while connect runs. The finally block
                    // clears it even when connect throws.
                    this.call.connectingConnection = connection;
                    try {
                        connection.connect(connectTimeout, readTimeout, writeTimeout, retryOnFailure, this.call);
                    }
                    finally {
                        this.call.connectingConnection = null;
                    }
                    this.call.client.routeDatabase.connected(nextRoute);
                    // The third lookup requires a multiplexed connection. It runs after the new
                    // connect succeeds.
                    if (this.connectionPool.findConnection(this.address, this.call, routes, true)) {
                        // A pooled connection won the race; keep the route for a later attempt and drop the new socket
                        final RealConnection pooledConnection = this.call.connection;
                        this.nextRoute = nextRoute;
                        CloseUtil.closeQuietly0(connection.socket);
                        connection = pooledConnection;
                    }
                    else {
                        synchronized (connection) {
                            final ConnectionPool connectionPool = this.connectionPool;
                            final byte[] empty_BYTES = CloseUtil.EMPTY_BYTES;
                            ((ConcurrentLinkedQueue) connectionPool.connections).add(connection);
                            RealConnectionPool.scheduleCleanup((RealConnectionPool) connectionPool.delegate, (ScheduledTask) connectionPool.cleanupTask);
                            this.call.acquireConnection(connection);
                        }
                    }
                }
            }
            if (connection.isHealthy(extensiveHealthChecks)) {
                return connection;
            }
            // An unhealthy connection is closed if idle and the loop tries again.
            connection.closeIfIdle();
            // The loop gives up only when no held-over route remains, the current selection is
            // spent, and taskOwner has no further selection.
            if (this.nextRoute == null) {
                final RouteSelection routeSelection = this.routeSelection;
                if (routeSelection != null ? !routeSelection.hasNext() : false) {
                    final TaskOwner taskOwner = this.taskOwner;
                    if (taskOwner != null) {
                        hasMoreRoutes = taskOwner.hasNext();
                    }
                    if (!hasMoreRoutes) {
                        throw new IOException("exhausted all routes");
                    }
                }
            }
        }
        throw new IOException("Canceled");
    }
    
    public final void trackFailure(final IOException ex) {
        this.nextRoute = null;
        // A stream reset whose code field equals 8 counts as a refused stream. Every other reset
        // falls through to otherFailures.
        if (ex instanceof StreamResetException && ((StreamResetException)ex).rnft0s1DX5Fyj1jMNzvdGcb == 8) {
            ++this.refusedStreamCount;
            return;
        }
        if (ex instanceof ConnectionShutdownException) {
            ++this.shutdownFailures;
            return;
        }
        ++this.otherFailures;
    }
    
    public ConnectionFinder(final ConnectionPool connectionPool, final Address address, final Call call) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
    }
}
