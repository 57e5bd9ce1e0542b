package app.support;

/**
 * The one value of a call that has nothing to return.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue UNIT = INSTANCE;

    private UnitValue() {
    }
}
