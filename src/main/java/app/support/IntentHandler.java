/*
 * Declares a callback that receives an Intent together with a string start identifier.
 */
package app.support;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent, String startId);
}
