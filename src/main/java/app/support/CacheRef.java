package app.support;

/**
 * An app of the list, with the component it opens; a cached item of the App table keeps its row id
 * in size instead.
 */
public class CacheRef extends ComponentEntry {
    public final ComponentRef componentRef;
    public final IntValue size;

    public CacheRef(String name, ComponentRef componentRef) {
        super(name, componentRef.putSlot.flattenToString());
        this.componentRef = componentRef;
        this.size = null;
    }

    public CacheRef(IntValue size) {
        super(null, null);
        this.componentRef = null;
        this.size = size;
    }
}
