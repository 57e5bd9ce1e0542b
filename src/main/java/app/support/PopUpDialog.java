package app.support;

/**
 * A pop-up menu over a list; showParent asks it to show its parent's menu once it closes.
 */
public class PopUpDialog implements DialogEntry {
    public boolean showParent;
}
