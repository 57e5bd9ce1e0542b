package app.support;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Starts the intent's activity growing out of the view; outside an activity, in a task of its
     * own.
     */
    public static void startActivity(Intent intent, Context context, View view) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, toBundle(ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())));
    }

    public static Bundle toBundle(ActivityOptions options) {
        return options.toBundle();
    }
}
