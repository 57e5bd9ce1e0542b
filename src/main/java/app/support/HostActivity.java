package app.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity of the launcher that its tasks run in.
 */
public abstract class HostActivity extends AppCompatActivity {
}
