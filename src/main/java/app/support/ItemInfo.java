package app.support;

import android.content.ComponentName;

/**
 * What an item was made from: the component it opens, its rank and how often it was used.
 */
public final class ItemInfo {
    public final ComponentName componentName;
    public final long rank;
    public final long usage;

    public ItemInfo(ComponentName componentName, long rank, long usage) {
        this.componentName = componentName;
        this.rank = rank;
        this.usage = usage;
    }
}
