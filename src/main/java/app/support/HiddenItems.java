package app.support;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The entries the current user hid from the shortcut picker. */
public final class HiddenItems {
    public final Set<ComponentEntry> items = new LinkedHashSet<>();

    public Collection getItemsForUser() {
        return this.items;
    }
}
