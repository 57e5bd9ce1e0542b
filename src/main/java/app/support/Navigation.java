package app.support;

/**
 * A screen's navigation panel.
 */
public interface Navigation {
    void open();
}
