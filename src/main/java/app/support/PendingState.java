package app.support;

/**
 * The state of a ContinuationState that is not resumed yet.
 */
public final class PendingState {
    public static final PendingState INSTANCE = new PendingState();

    private PendingState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
