package app.support;

/**
 * Whether an item can be shown: it is available (installed and enabled) and not restricted.
 */
public class ItemState {
    private final boolean available;
    private final boolean restricted;

    public ItemState(boolean available, boolean restricted) {
        this.available = available;
        this.restricted = restricted;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isRestricted() {
        return this.restricted;
    }
}
