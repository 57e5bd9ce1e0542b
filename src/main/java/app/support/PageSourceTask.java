/*
 * Runnable wrapper that picks its work by kind: kind 0 runs the source's load and reports any
 * exception instead of letting it leave run.
 */
package app.support;

/**
 * A task on a page source; kind 0 loads its pages.
 */
public final class PageSourceTask implements Runnable {
    public final PageSource source;
    public final int kind;

    public PageSourceTask(PageSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                try {
                    this.source.load();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                return;
            default:
                // Any other kind fails only when the task runs, not when it is made.
                throw new IllegalArgumentException("Unknown page source task " + this.kind);
        }
    }
}
