/*
 * Wraps an int so it compares and prints as an unsigned 32-bit value while equality and hashing
 * use the raw bits.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    public int compareTo(Object other) {
        int otherValue = ((UnsignedInt) other).value;
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes
        // Integer.MAX_VALUE and 1 becomes MIN_VALUE+1, so -1 sorts above 1.
        return Intrinsics.compare(this.value ^ Integer.MIN_VALUE, otherValue ^ Integer.MIN_VALUE);
    }

    public boolean equals(Object other) {
        return (other instanceof UnsignedInt) && this.value == ((UnsignedInt) other).value;
    }

    public int hashCode() {
        return this.value;
    }

    public String toString() {
        // Masking into a long prints -1 as 4294967295.
        return String.valueOf(this.value & 0xFFFFFFFFL);
    }
}
