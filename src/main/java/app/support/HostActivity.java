package app.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity of the launcher's, which the app store's messages are shown over.
 */
public abstract class HostActivity extends AppCompatActivity {
}
