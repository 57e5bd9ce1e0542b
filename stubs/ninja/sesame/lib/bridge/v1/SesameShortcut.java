package ninja.sesame.lib.bridge.v1;

import android.net.Uri;

/**
 * Stand-in for the outside search app's bridge library, which is not served: a shortcut as the
 * search hands it on, with the fields that the launcher reads.
 */
public class SesameShortcut {
    public String type;
    public String packageName;
    public String componentName;
    public Uri iconUri;
    public String plainLabel;
}
