package app.support;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;

/**
 * Keeps AnimatorScale.scale at the animator_duration_scale setting (case 0), where the system has
 * no duration-scale listener.
 */
public final class ScaleObserver extends ContentObserver {
    public final int caseId;
    public final Context context;

    public ScaleObserver(int caseId, Context context) {
        super(null);
        this.caseId = caseId;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        AnimatorScale.scale = Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1f);
    }
}
