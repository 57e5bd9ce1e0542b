package app.support;

public abstract class Defaults {
    /**
     * One shared string-to-string pair, reused instead of building new ones.
     */
    public static final TypePair defaultStringPair = new TypePair(ValueType.STRING, ValueType.STRING);
}
