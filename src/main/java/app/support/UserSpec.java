package app.support;

import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A user profile, by the id the tables keep in their user column (its serial number); made from the
 * user manager, it is the current user, who sees the profiles of that manager.
 */
public final class UserSpec {
    public final Long id;
    /** A package (or other name) of the user handle, when made from them. */
    public final String value;
    public final UserHandle handle;
    public UserHandle currentUser;
    public UserManager userManager;

    public UserSpec(Long id) {
        this.id = id;
        this.value = null;
        this.handle = null;
    }

    public UserSpec(String value, UserHandle handle) {
        this.id = null;
        this.value = value;
        this.handle = handle;
    }

    public UserSpec(UserManager userManager) {
        this(userManager.getSerialNumberForUser(Process.myUserHandle()));
        this.userManager = userManager;
        this.currentUser = Process.myUserHandle();
    }

    /** The profiles the current user sees, the user's own among them. */
    public ArrayList getVisibleItems() {
        return new ArrayList<>(this.userManager.getUserProfiles());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserSpec && Objects.equals(((UserSpec) other).id, this.id)
                && Objects.equals(((UserSpec) other).value, this.value) && Objects.equals(((UserSpec) other).handle, this.handle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.value, this.handle);
    }
}
