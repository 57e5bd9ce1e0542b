/*
 * Finds a healthy connection for one call to one address, in this order: the connection the call
 * already holds, then a pooled connection, then a new connection over a route from a
 * RouteSelector. findConnection repeats this until a connection passes its health check, the call
 * is canceled, or no routes remain. routeSelector, routeSelection and nextRoute keep route state
 * across passes and calls. trackFailure sorts failures into three counters, and findConnection
 * resets those counters whenever it has to look beyond the call's current connection.
 */
package app.support;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Address;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.connection.RouteSelector;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

public final class ConnectionFinder
{
    public final RealCall call;
    public final RealConnectionPool connectionPool;
    public int refusedStreamCount;
    /**
     * A route held over to be tried before the current selection. It is set when a pooled
     * connection wins the race after a connect, and cleared by trackFailure and when it is used.
     */
    public Route nextRoute;
    public int otherFailures;
    /**
     * The current batch of routes. A new batch is fetched from routeSelector when this is null or
     * has no routes left.
     */
    public RouteSelector.Selection routeSelection;
    public int shutdownFailures;
    public final Address address;
    /**
     * Built lazily on the first pass that needs a route, then kept for later passes.
     */
    public RouteSelector routeSelector;
    
    /**
     * On each pass the chosen connection must pass isHealthy to be returned. A connection that
     * fails the check is closed to new exchanges, so the next pass releases it and tries again.
     */
    public final RealConnection findConnection(final int connectTimeout, final int readTimeout, final int writeTimeout, final boolean retryOnFailure, final boolean extensiveHealthChecks) throws IOException {
        while (!this.call.isCanceled()) {
            RealConnection connection = this.call.getConnection();
            boolean hasMoreRoutes = true;
            found: {
                if (connection != null) {
                    Socket releaseConnectionNoEvents;
                    // Keep the call's connection only if it still accepts streams for the same host and port
                    synchronized (connection) {
                        if (!connection.getNoNewExchanges()) {
                            final boolean sameConnection = connection.route().address().url().port() == this.address.url().port() && Equality.areEqual(connection.route().address().url().host(), this.address.url().host());
                            if (sameConnection) {
                                releaseConnectionNoEvents = null;
                            }
                            else {
                                releaseConnectionNoEvents = this.call.releaseConnectionNoEvents$okhttp();
                            }
                        }
                        else {
                            releaseConnectionNoEvents = this.call.releaseConnectionNoEvents$okhttp();
                        }
                    }
                    // If the call still holds a connection here, nothing was released, so there
                    // can be no socket to close. The check enforces that.
                    if (this.call.getConnection() != null) {
                        if (releaseConnectionNoEvents != null) {
                            throw new IllegalStateException("Check failed.");
                        }
                        break found;
                    }
                    if (releaseConnectionNoEvents != null) {
                        // The released socket is closed after the connection's lock has been let
                        // go.
                        Util.closeQuietly(releaseConnectionNoEvents);
                    }
                }
                // Reached only when the call's own connection could not be kept, so the counters
                // count failures since the last fresh lookup.
                this.refusedStreamCount = 0;
                this.shutdownFailures = 0;
                this.otherFailures = 0;
                // The first pool lookup goes by address alone, with no route list.
                if (this.connectionPool.callAcquirePooledConnection(this.address, this.call, null, false)) {
                    connection = this.call.getConnection();
                }
                else {
                    Route nextRoute = this.nextRoute;
                    List<Route> routes;
                    // A held-over route is used as is, and routes stays null, so the pool check
                    // after connecting again goes by address alone.
                    if (nextRoute != null) {
                        this.nextRoute = null;
                        routes = null;
                    }
                    else {
                        final RouteSelector.Selection routeSelection = this.routeSelection;
                        if (routeSelection == null || !routeSelection.hasNext()) {
                            RouteSelector routeSelector = this.routeSelector;
                            if (routeSelector == null) {
                                routeSelector = new RouteSelector(this.address, this.call.getClient().getRouteDatabase(), this.call, this.call.getEventListener$okhttp());
                                this.routeSelector = routeSelector;
                            }
                            final RouteSelector.Selection nextSelection = routeSelector.next();
                            this.routeSelection = nextSelection;
                            routes = nextSelection.getRoutes();
                            // Cancellation is checked again after a selection is fetched, before
                            // the pool is tried or a socket is opened.
                            if (this.call.isCanceled()) {
                                throw new IOException("Canceled");
                            }
                            // With the selection's routes known, the pool is asked a second time,
                            // now with those routes.
                            if (this.connectionPool.callAcquirePooledConnection(this.address, this.call, routes, false)) {
                                connection = this.call.getConnection();
                                break found;
                            }
                            // An empty selection ends the search with NoSuchElementException, not
                            // IOException.
                            if (!nextSelection.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            // Taking the next route advances the selection, so each route in it
                            // comes up only once.
                            nextRoute = nextSelection.next();
                        }
                        else {
                            // The existing selection still has routes, so its next one is taken
                            // without asking the selector or the pool again.
                            if (!routeSelection.hasNext()) {
                                throw new NoSuchElementException();
                            }
                            nextRoute = routeSelection.next();
                            routes = null;
                        }
                    }
                    connection = new RealConnection(this.connectionPool, nextRoute);
                    // Registering the connection before connect lets a cancel reach a connect that
                    // is still in progress. The finally clears it whether connect succeeds or
                    // throws.
                    this.call.setConnectionToCancel(connection);
                    try {
                        connection.connect(connectTimeout, readTimeout, writeTimeout, this.call.getClient().pingIntervalMillis(), retryOnFailure, this.call, this.call.getEventListener$okhttp());
                    }
                    finally {
                        this.call.setConnectionToCancel(null);
                    }
                    // Reached only if connect did not throw, so the route is recorded as connected
                    // in the client's route database.
                    this.call.getClient().getRouteDatabase().connected(nextRoute);
                    // This third lookup passes true as its last argument, where the first two
                    // passed false.
                    if (this.connectionPool.callAcquirePooledConnection(this.address, this.call, routes, true)) {
                        // A pooled connection won the race; keep the route for a later attempt and drop the new socket
                        final RealConnection pooledConnection = this.call.getConnection();
                        this.nextRoute = nextRoute;
                        Util.closeQuietly(connection.socket());
                        connection = pooledConnection;
                    }
                    else {
                        // Pooling the connection and attaching it to the call happen under the
                        // connection's lock, so code that locks the same connection sees both
                        // steps together.
                        synchronized (connection) {
                            this.connectionPool.put(connection);
                            this.call.acquireConnectionNoEvents(connection);
                        }
                    }
                }
            }
            if (connection.isHealthy(extensiveHealthChecks)) {
                return connection;
            }
            // Once marked, the connection fails the noNewExchanges test on the next pass and is
            // released from the call.
            connection.noNewExchanges$okhttp();
            // The loop gives up only when no held-over route remains, the current selection is
            // spent, and routeSelector has no further selection.
            if (this.nextRoute == null) {
                final RouteSelector.Selection routeSelection = this.routeSelection;
                // Example: with routeSelection null the test is false, so the loop tries again.
                // With a spent selection and a selector that has no next selection, it throws.
                if (routeSelection != null ? !routeSelection.hasNext() : false) {
                    final RouteSelector routeSelector = this.routeSelector;
                    if (routeSelector != null) {
                        // hasMoreRoutes stays true when no selector exists yet.
                        hasMoreRoutes = routeSelector.hasNext();
                    }
                    if (!hasMoreRoutes) {
                        throw new IOException("exhausted all routes");
                    }
                }
            }
        }
        // Reached only when the call is canceled at the top of a pass.
        throw new IOException("Canceled");
    }
    
    /**
     * The held-over route is dropped so that a failed attempt does not retry it first. Example: a
     * StreamResetException with any code other than REFUSED_STREAM, or a plain IOException, adds
     * one to otherFailures.
     */
    public final void trackFailure(final IOException ex) {
        this.nextRoute = null;
        // A stream reset with REFUSED_STREAM counts as a refused stream. Every other reset
        // falls through to otherFailures.
        if (ex instanceof StreamResetException && ((StreamResetException)ex).errorCode == ErrorCode.REFUSED_STREAM) {
            ++this.refusedStreamCount;
            return;
        }
        if (ex instanceof ConnectionShutdownException) {
            ++this.shutdownFailures;
            return;
        }
        ++this.otherFailures;
    }
    
    /**
     * All route state starts null; findConnection fills it in as needed.
     */
    public ConnectionFinder(final RealConnectionPool connectionPool, final Address address, final RealCall call) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
    }
}
