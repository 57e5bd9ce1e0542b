package app.support;

/**
 * A listener of a section of options in the icon-style dialog. It declares no member;
 * the dialog's host hands none.
 */
public interface OptionCallback {
}
