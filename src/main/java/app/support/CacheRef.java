package app.support;

/** An app of the list, with the component it opens. */
public class CacheRef extends ComponentEntry {
    public final ComponentRef componentRef;

    public CacheRef(String name, ComponentRef componentRef) {
        super(name, componentRef.putSlot.flattenToString());
        this.componentRef = componentRef;
    }
}
