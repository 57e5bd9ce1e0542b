package app.support;

/**
 * A blocking job.
 */
public interface BlockingTask {
}
