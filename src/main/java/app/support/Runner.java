package app.support;

/**
 * Runs a ModelState's step; case 0 is the only one.
 */
public final class Runner implements Runnable {
    public final ModelState state;
    public final int caseId;

    public Runner(ModelState state, int caseId) {
        this.state = state;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        this.state.step.run();
    }
}
