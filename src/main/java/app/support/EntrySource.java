package app.support;

/**
 * Where a row's entry comes from.
 */
public interface EntrySource {
}
