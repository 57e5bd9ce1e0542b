package app.support;

/**
 * Presents the home screen's data through its controller.
 */
public final class MainScreenPresenter {
    public final ScreenController controller;
    public final Object[] data;

    public MainScreenPresenter(ScreenController controller, Object... data) {
        this.controller = controller;
        this.data = data;
    }
}
