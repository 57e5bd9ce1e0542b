package app.support;

import android.content.ComponentName;
import android.content.Context;

/** An app of the list, with the component it opens. */
public class CacheRef extends SortKeyType {
    public final ComponentRef componentRef;

    public CacheRef(String name, ComponentRef componentRef) {
        super(name, componentRef.putSlot.flattenToString());
        this.componentRef = componentRef;
    }

    public CacheRef(Context context, AppUser user, ComponentName component, CharSequence label) {
        super(context, user, component, label);
        this.componentRef = new ComponentRef(component);
    }
}
