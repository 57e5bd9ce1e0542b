package app.support;

import android.content.ComponentName;
import android.content.Context;

/**
 * An app of the home list.
 */
public class CacheRef extends SortKeyType {
    public CacheRef(Context context, AppUser user, ComponentName component, CharSequence label) {
        super(context, user, component, label);
    }
}
