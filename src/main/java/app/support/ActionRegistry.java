package app.support;

import java.util.ArrayDeque;

/**
 * Holds the queued screen actions; an action picks its queue by its type.
 */
public final class ActionRegistry {
    public final ArrayDeque<ScreenAction> primaryQueue = new ArrayDeque<>();
    public final ArrayDeque<ScreenAction> secondaryQueue = new ArrayDeque<>();
}
