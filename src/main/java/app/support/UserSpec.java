package app.support;

import java.util.Objects;

/**
 * A user profile, by the id the tables keep in their user column (its serial number).
 */
public final class UserSpec {
    public final Long id;

    public UserSpec(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserSpec && Objects.equals(((UserSpec) other).id, this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}
