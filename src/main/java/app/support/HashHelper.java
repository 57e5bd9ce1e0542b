package app.support;

public final class HashHelper {
    private HashHelper() {
    }

    /**
     * One step of a field-by-field hash: adds the float's bits to the running hash, then
     * multiplies by mult.
     */
    public static int mixFloat(float value, int acc, int mult) {
        return (acc + Float.floatToIntBits(value)) * mult;
    }
}
