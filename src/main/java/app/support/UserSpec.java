package app.support;

import android.os.UserHandle;

/**
 * A package in one user's profile.
 */
public final class UserSpec {
    public final String packageName;
    public final UserHandle user;

    public UserSpec(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }
}
