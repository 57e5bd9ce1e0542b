package app.support;

/**
 * The icons of the icon source's requests, up to the capacity.
 */
public final class RouteSelection {
    public final Object requests;
    public final int capacity;

    public RouteSelection(Object requests, int capacity) {
        this.requests = requests;
        this.capacity = capacity;
    }
}
