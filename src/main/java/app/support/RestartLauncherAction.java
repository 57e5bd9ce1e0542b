package app.support;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import dralalio.launcher.ui.HomeActivity;

/** Restarts the launcher: its home screen starts in a new task and the process ends. */
public final class RestartLauncherAction implements Executable {
    public final int id;

    public RestartLauncherAction(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object activity) {
        Context context = (Context) activity;
        context.startActivity(new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Process.killProcess(Process.myPid());
        return UnitValue.INSTANCE;
    }
}
