package app.support;

import org.koin.core.definition.BeanDefinition;

/**
 * An option of the app module's definitions (Settings, Theme, Wallpaper, Icons, Badges,
 * MemoryManager, Folders by index 0 to 6): the service is made when the container starts rather
 * than when it is first asked for.
 */
public final class IndexFunction implements Invokable {
    public final int index;

    public IndexFunction(int index) {
        this.index = index;
    }

    @Override
    public Object dispatch(Object definition) {
        ((BeanDefinition<?>) definition).set_createdAtStart(true);
        return UnitValue.INSTANCE;
    }
}
