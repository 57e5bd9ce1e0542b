package app.support;

/**
 * What holds the app's container: the start gives it as getKoin.
 */
public interface ServiceContainer {
    ServiceGraph getKoin();
}
