package app.support;

/**
 * An action that removes itself from its registry and resumes the waiting result.
 */
public final class ScreenAction {
    public final int type;
    public final ActionRegistry registry;
    public final PendingResult result;

    /**
     * Initializes a new instance of the {@link ScreenAction} class.
     *
     * @param registry The registry holding this action.
     * @param result The result to resume.
     * @param type Selects the queue of the registry this action is held in.
     */
    public ScreenAction(ActionRegistry registry, PendingResult result, int type) {
        this.type = type;
        this.registry = registry;
        this.result = result;
    }

    /**
     * Removes this action from its queue and resumes the result.
     */
    public final void complete() {
        // Type 0 uses the primary queue. Every other value uses the secondary queue.
        switch (type) {
            case 0:
                // Removed before resuming, so the action is no longer queued when the resumed code
                // runs.
                registry.primaryQueue.remove(this);
                result.resume(Done.INSTANCE);
                return;
            default:
                registry.secondaryQueue.remove(this);
                result.resume(Done.INSTANCE);
                return;
        }
    }
}
