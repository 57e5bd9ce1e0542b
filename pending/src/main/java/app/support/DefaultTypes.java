package app.support;

public abstract class DefaultTypes
{
    /**
     * Shared pair with both sides set to the string type, built once when the class loads.
     */
    public static final TypePair PAIR_TYPE;
    
    static {
        PAIR_TYPE = new TypePair(ValueType.STRING, ValueType.STRING);
    }
}
