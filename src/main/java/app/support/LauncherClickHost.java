package app.support;

import dralalio.launcher.ui.BaseActivity;

/**
 * The taps and long presses on a screen's rows, and the screen they are made on.
 */
public final class LauncherClickHost implements ClickHost, LongClickHost {
    public final BaseActivity screen;

    public LauncherClickHost(BaseActivity screen) {
        this.screen = screen;
    }
}
