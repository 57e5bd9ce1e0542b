package app.support;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's other profiles (such as a work profile) and whether their apps are turned off.
 */
public final class QuietModeState {
    public final UserManager manager;

    public QuietModeState(Context context) {
        this.manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * The profiles of this user other than its own.
     */
    public List<UserHandle> profiles() {
        List<UserHandle> profiles = new ArrayList<>(this.manager.getUserProfiles());
        profiles.remove(Process.myUserHandle());
        return profiles;
    }

    public boolean hasProfile() {
        return !profiles().isEmpty();
    }

    public QuietModeFlag state(UserHandle user) {
        return this.manager.isQuietModeEnabled(user) ? QuietModeFlag.QUIET : QuietModeFlag.ACTIVE;
    }
}
