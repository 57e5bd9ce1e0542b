package dralalio.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.support.ActivityLauncher;

/**
 * The launcher's settings screen. Issue 20 owns it; only the opening that the details menu calls
 * is written here, to be merged with that screen.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Opens the settings from the view.
         */
        public void show(Context context, View view) {
            ActivityLauncher.startActivity(new Intent(context, SettingsActivity.class), context, view);
        }
    }
}
