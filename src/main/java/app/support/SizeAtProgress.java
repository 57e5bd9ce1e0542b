/*
 * Immutable value pairing a progress value t with a width and height, with equality and hashing
 * taken over all three floats.
 */
package app.support;

public final class SizeAtProgress {
    public final float progress;
    public final float width;
    public final float height;

    public SizeAtProgress(float progress, float width, float height) {
        this.progress = progress;
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeAtProgress)) {
            return false;
        }
        SizeAtProgress other = (SizeAtProgress) obj;
        // Float.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0, as
        // floatToIntBits does in hashCode, so equal objects hash alike.
        if (Float.compare(this.progress, other.progress) != 0) {
            return false;
        }
        if (Float.compare(this.width, other.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, other.height) == 0) {
            equal = true;
        }

        return equal;
    }

    public final int hashCode() {
        // The progress bits are multiplied by 31 and folded with width by mixFloat, and height's
        // bits are added last.
        return Float.floatToIntBits(this.height) + HashHelper.mixFloat(
                this.width,
                Float.floatToIntBits(this.progress) * 31,
                31
        );
    }

    @Override
    public final String toString() {
        return "SizeAtProgress(t=" + this.progress + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
