package app.support;

import kotlin.reflect.KClass;
import org.koin.ext.KClassExtKt;

/**
 * The full name of a class key, as Koin labels its definitions.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static String nameOf(KClass<?> key) {
        return KClassExtKt.getFullName(key);
    }
}
