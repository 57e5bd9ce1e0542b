package app.support;

/**
 * A key known by its name.
 */
public final class TypeKey {
    public final String name;

    public TypeKey(String name) {
        this.name = name;
    }
}
