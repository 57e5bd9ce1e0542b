package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;

/**
 * Stand-in for a shortcut of the Sesame bridge: the component it opens, or its type (such as
 * "suggestion").
 */
public final class SesameShortcut {
    public final ComponentName componentName;
    public final String type;

    public SesameShortcut(ComponentName componentName) {
        this.componentName = componentName;
        this.type = null;
    }

    public SesameShortcut(String type) {
        this.componentName = null;
        this.type = type;
    }
}
