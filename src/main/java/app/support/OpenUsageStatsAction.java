/*
 * The action works in two steps: invoke hands this object to the SettingsActivity's showDialog,
 * and dispatch then fills the dialog through its ActivityHost. The dialog gets a title with the
 * current year, one line per app total from the screen's checker cast to YearlyUsageStats, and an
 * okay button.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

import java.util.Map;

/** Shows this year's app use: each app with its minutes, the most used first. */
public final class OpenUsageStatsAction implements Executable, Invokable {
    public final int id;
    public final AdvancedSettingsScreen screen;

    public OpenUsageStatsAction(int id, AdvancedSettingsScreen screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object activity) {
        ((SettingsActivity) activity).showDialog(this);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object dispatch(Object arg) {
        ActivityHost host = (ActivityHost) arg;
        Context context = host.context;
        host.setTitle(context.getString(R.string.pref_yearly_usage_stats, CalendarUtils.getYear()));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Long> app : ((YearlyUsageStats) this.screen.premiumChecker).totals().entrySet()) {
            // Integer division gives whole minutes and drops the remainder: 150000 becomes 2, and
            // anything under 60000 shows as 0.
            text.append(context.getString(R.string.usage_minutes, app.getKey(), app.getValue() / 60000)).append('\n');
        }
        // trim removes the newline after the last line.
        DialogUtils.setContent(host, text.toString().trim(), 6);
        DialogUtils.showMessage(host, context.getText(R.string.button_okay), null, false, false, null, 62);
        return UnitValue.INSTANCE;
    }
}
