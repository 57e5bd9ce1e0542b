/*
 * Mutable float width-and-height pair with public fields and no range checks.
 */
package app.support;

/*
 * Width and height as floats.
 */
public final class FloatSize {
    public float width;
    public float height;

    /**
     * Defaults to 1 by 1, not zero.
     */
    public FloatSize() {
        this(1, 1);
    }

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // Size 2 by 3 prints as 2.0x3.0.
        return width + "x" + height;
    }
}
