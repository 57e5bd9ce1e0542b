package app.support;

import android.os.UserHandle;

/**
 * The ids that the launcher's tables store users under.
 */
public interface SessionState {
    /**
     * The id of user, or -1 when the user is not known on this device.
     */
    long getUserId(UserHandle user);
}
