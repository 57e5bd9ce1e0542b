package app.support;

/**
 * A handler run when a continuation is cancelled; a completed continuation keeps it.
 */
public interface CancelHandler {
}
