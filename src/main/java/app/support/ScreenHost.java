package app.support;

/**
 * Where the home screen is attached: container.view holds the screen attached last.
 */
public final class ScreenHost {
    public final Container container = new Container();

    public static final class Container {
        public final ScreenView view = new ScreenView();
    }

    public static final class ScreenView {
        public MainScreen screen;

        public void attach(MainScreen screen) {
            this.screen = screen;
        }
    }
}
