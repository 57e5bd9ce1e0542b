package app.support;

/**
 * The case of a hash's limit.
 */
public final class HashLimit {
    public final int caseId;

    public HashLimit(int caseId) {
        this.caseId = caseId;
    }
}
