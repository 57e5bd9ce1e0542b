package app.support;

import android.content.Context;

/** Opens the page on the analytics the launcher collects, when its address is set. */
public final class OpenAnalyticsAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;

    public OpenAnalyticsAction(int id, AdvancedSettingsScreen screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object activity) {
        ((InfoSection) this.screen.linksSection).legalLinks.open((Context) activity, "analytics");
        return UnitValue.INSTANCE;
    }
}
