package app.support;

/**
 * Starts work that will complete the given completer; returns a tag for it, or null.
 */
public interface TaskResolver {
    Object attach(TaskCompleter completer) throws Exception;
}
