package app.support;

/**
 * A database that can be read: read opens it, which blocks, so call it off the main thread.
 */
public interface DatabaseReader {
    Object read();
}
