package app.support;

import android.os.UserHandle;

/**
 * An app's package in one user profile.
 */
public final class AppUser {
    public final String packageName;
    public final UserHandle userHandle;

    public AppUser(String packageName, UserHandle userHandle) {
        this.packageName = packageName;
        this.userHandle = userHandle;
    }
}
