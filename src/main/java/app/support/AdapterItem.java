package app.support;

/**
 * An item of a list adapter; an unchanged item keeps its row as it is.
 */
public interface AdapterItem {
    boolean isContentEqual(AdapterItem other);
}
