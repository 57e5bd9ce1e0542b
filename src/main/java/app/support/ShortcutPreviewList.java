package app.support;

import java.util.ArrayList;

/** The rows of the shortcut picker, in order. */
public final class ShortcutPreviewList extends ArrayList<Object> {
}
