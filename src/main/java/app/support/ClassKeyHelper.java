package app.support;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin's class key of a Java class (what X::class gives), as the container's definitions and
 * look-ups name their types.
 */
public final class ClassKeyHelper {
    private ClassKeyHelper() {
    }

    public static KClass<?> keyOf(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KClass<?> keyFor(Class<?> type) {
        return keyOf(type);
    }
}
