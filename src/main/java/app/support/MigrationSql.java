package app.support;

public final class MigrationSql {
    private MigrationSql() {
    }

    /**
     * Runs the statements in order; the first that fails stops the rest.
     */
    public static void runAll(SqliteDatabase db, String... statements) {
        for (String sql : statements) {
            db.exec(sql);
        }
    }
}
