package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;

/**
 * Stand-in for a shortcut of the Sesame bridge: the component it opens.
 */
public final class SesameShortcut {
    public final ComponentName componentName;

    public SesameShortcut(ComponentName componentName) {
        this.componentName = componentName;
    }
}
