package app.support;

public final class CursorUtils {
    private CursorUtils() {
    }

    /**
     * The index of the named column in the statement's result; a name it lacks throws
     * IllegalArgumentException.
     */
    public static int getColumnIndexOrThrow(DbCursor cursor, String name) {
        return cursor.rows().getColumnIndexOrThrow(name);
    }
}
