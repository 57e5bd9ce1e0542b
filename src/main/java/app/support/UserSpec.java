package app.support;

import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A user profile, by the id the tables keep in their user column (its serial number); made from the
 * user manager, it is the current user, who sees the profiles of that manager. Made from a package
 * and a user, it is that package in the user's profile.
 */
public final class UserSpec {
    public final Long id;
    public UserHandle currentUser;
    public UserManager userManager;
    public String packageName;
    public UserHandle user;

    public UserSpec(Long id) {
        this.id = id;
    }

    public UserSpec(UserManager userManager) {
        this(userManager.getSerialNumberForUser(Process.myUserHandle()));
        this.userManager = userManager;
        this.currentUser = Process.myUserHandle();
    }

    public UserSpec(String packageName, UserHandle user) {
        this.id = null;
        this.packageName = packageName;
        this.user = user;
    }

    /** The profiles the current user sees, the user's own among them. */
    public ArrayList getVisibleItems() {
        return new ArrayList<>(this.userManager.getUserProfiles());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserSpec && Objects.equals(((UserSpec) other).id, this.id)
                && Objects.equals(((UserSpec) other).packageName, this.packageName)
                && Objects.equals(((UserSpec) other).user, this.user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.packageName, this.user);
    }
}
