/*
 * IntOperator whose step is always 1 and whose remainder uses Java's % operator.
 */
package app.support;

public final class RemainderIntOp extends IntOperator {
    @Override
    public final int stepSize(int v) {
        return 1;
    }

    @Override
    public final int remainder(int a, int b) {
        // The sign follows a, so -7 % 3 is -1; a b of 0 throws ArithmeticException.
        return a % b;
    }
}
