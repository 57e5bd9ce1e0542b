package app.support;

/**
 * The response handed to a {@link ResultCallback}.
 */
public interface Response {
}
