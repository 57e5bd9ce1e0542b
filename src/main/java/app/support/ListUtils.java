package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * The items, each turned into text by transform, between separators; a null prefix or postfix
     * is none. The last argument is the callers' mask of defaulted arguments.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String joinWith(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Executable transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", (Function1) transform);
    }

    /**
     * The non-null items of list, in a new ArrayList.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList toArrayList(List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** The items as a read-only list. */
    public static List listOf(Object[] items) {
        return CollectionsKt.listOf(items);
    }

    /** Adds every element of elements to destination. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean addAll(Collection destination, Iterable elements) {
        return CollectionsKt.addAll(destination, elements);
    }
}
