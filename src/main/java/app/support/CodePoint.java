package app.support;

/**
 * One character of a label, as a Unicode code point.
 */
public final class CodePoint {
    public final int value;

    public CodePoint(int value) {
        this.value = value;
    }
}
