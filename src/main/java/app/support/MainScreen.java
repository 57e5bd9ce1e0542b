package app.support;

import java.util.function.Supplier;

/**
 * The home screen's parts as the start puts them together: its view (made by provider), layout,
 * controller, data, presenter and the host it is attached to; show marks it shown.
 */
public final class MainScreen {
    public final Supplier<MainScreenView> provider;
    public MainScreenView scope;
    public final ScreenLayout config;
    public ScreenController controller;
    public final ScreenData dataSource;
    public MainScreenPresenter presenter;
    public final Object host;
    public boolean shown;

    public MainScreen(Supplier<MainScreenView> provider, ScreenLayout config, ScreenData dataSource, Object host) {
        this.provider = provider;
        this.config = config;
        this.dataSource = dataSource;
        this.host = host;
    }

    public void show() {
        this.shown = true;
    }
}
