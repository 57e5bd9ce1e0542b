package app.support;

import java.util.Objects;

/**
 * The group an entry is listed under: its app's package, for one user (by serial number); a
 * nested group has the group it is in as its parent.
 */
public final class GroupKey extends SortKeyType {
    public final String packageName;
    public final long user;
    public GroupKey parent;

    public GroupKey(String packageName, long user) {
        super(true, false);
        this.packageName = packageName;
        this.user = user;
    }

    public boolean hasParent() {
        return this.parent != null;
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
