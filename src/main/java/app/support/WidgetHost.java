package app.support;

/** Hosts the home screen's widgets. */
public interface WidgetHost {
    /** Builds the widgets' views again. */
    void reload();
}
