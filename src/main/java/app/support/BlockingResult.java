package app.support;

import java.util.concurrent.ExecutionException;

/**
 * A result that may not be there yet: get() waits for it.
 */
public interface BlockingResult {
    Object get() throws InterruptedException, ExecutionException;
}
