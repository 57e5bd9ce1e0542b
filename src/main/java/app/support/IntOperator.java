package app.support;

/**
 * An integer operation: the step it takes from a value and the remainder of a division.
 */
public abstract class IntOperator {
    public abstract int stepSize(int v);

    public abstract int remainder(int a, int b);
}
