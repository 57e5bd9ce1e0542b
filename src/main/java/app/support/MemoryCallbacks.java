package app.support;

/**
 * Declares no methods; MemoryManager implements it as a tag.
 */
public interface MemoryCallbacks {
}
