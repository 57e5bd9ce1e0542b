package app.support;

/**
 * A named constant with a long value; the int it is made with is kept as its kind.
 */
public abstract class NamedValue {
    public final int kind;

    public NamedValue(int kind) {
        this.kind = kind;
    }

    public abstract long getValue();

    public abstract CharSequence getName();
}
