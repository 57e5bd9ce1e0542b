package app.support;

/** A step of a TimeoutHandler to run on its executor; index 0 is the stop step. */
public final class TimeoutHandlerTask implements Runnable {
    public final TimeoutHandler handler;
    public final int index;

    public TimeoutHandlerTask(TimeoutHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            handler.stopWork();
        }
    }
}
