package app.support;

/**
 * A Kotlin function reference bound to a receiver, the host its calls go to; variant tells apart
 * references that one class stands for.
 */
public abstract class FunctionBase extends FunctionReferenceBase {
    public final Object host;
    public final int variant;

    public FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, owner, name, signature, flags);
        this.host = receiver;
        this.variant = variant;
    }
}
