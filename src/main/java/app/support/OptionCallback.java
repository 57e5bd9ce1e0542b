package app.support;

/**
 * A listener of a section of options in the icon-style dialog. Nothing in the tree gives it a
 * member; the dialog's host hands none.
 */
public interface OptionCallback {
}
