package app.support;

import android.os.UserHandle;

/**
 * The user (profile) whose apps a list holds.
 */
public final class UserHandleData {
    public final UserHandle userHandle;

    public UserHandleData(UserHandle userHandle) {
        this.userHandle = userHandle;
    }
}
