package app.support;

import android.content.ComponentName;

/** The component an app of the list opens. */
public final class ComponentRef {
    public final ComponentName component;

    public ComponentRef(ComponentName component) {
        this.component = component;
    }
}
