package app.support;

import android.content.ComponentName;
import android.content.Context;

/**
 * A group of items; a nested group has the group it is in as its parent.
 */
public class GroupKey extends SortKeyType {
    public final GroupKey parent;

    public GroupKey(Context context, AppUser user, ComponentName component, CharSequence label, GroupKey parent) {
        super(context, user, component, label);
        this.parent = parent;
    }

    public boolean hasParent() {
        return this.parent != null;
    }
}
