package app.support;

/**
 * What a Kotlin function reference names: its arity, owner, name and JVM signature, and flags (1:
 * the owner is a file of top-level functions). Kotlin's own FunctionReferenceImpl can't be the base
 * here: it implements the raw KFunction, so a Java subclass can't also implement Function2.
 */
public abstract class FunctionReferenceBase {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
