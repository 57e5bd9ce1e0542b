package app.support;

/**
 * The searches that were made: the database they are kept in.
 */
public final class SearchHistory {
    public final AppDatabase dao;

    public SearchHistory(AppDatabase dao) {
        this.dao = dao;
    }
}
