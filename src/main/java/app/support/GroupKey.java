package app.support;

import java.util.Objects;

/** The group an entry is listed under: its app's package, for one user (by serial number). */
public final class GroupKey {
    public final String packageName;
    public final long user;

    public GroupKey(String packageName, long user) {
        this.packageName = packageName;
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GroupKey && ((GroupKey) other).packageName.equals(this.packageName)
                && ((GroupKey) other).user == this.user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.packageName, this.user);
    }
}
