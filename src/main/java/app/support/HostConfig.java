package app.support;

/**
 * The widget host of the dock, by id.
 */
public final class HostConfig {
    public final long id;

    public HostConfig(long id) {
        this.id = id;
    }
}
