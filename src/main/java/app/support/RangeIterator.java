package app.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator over a closed range that also yields the end value; kind 0 returns boxed chars, any
 * other kind boxed ints.
 */
public final class RangeIterator implements Iterator, KMappedMarker {
    // 0 iterates chars, any other value iterates ints
    public final int kind;
    public final int step;
    public final int end;
    public boolean more;
    public int next;

    public RangeIterator(char c, char c2, int i) {
        super();
        this.kind = 0;
        boolean z;
        this.step = i;
        this.end = c2;
        if (i > 0 ? Intrinsics.compare(c, c2) <= 0 : Intrinsics.compare(c, c2) >= 0) {
            z = true;
        } else {
            z = false;
        }
        this.more = z;
        // An empty range parks next on end with more false, so the first next() throws
        // NoSuchElementException.
        this.next = !z ? c2 : c;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                int i2 = this.next;
                // An exact hit on end clears more instead of advancing, so end is returned once;
                // end must be reachable from the start in whole steps.
                if (i2 == this.end) {
                    if (this.more) {
                        this.more = false;
                    } else {
                        throw new NoSuchElementException();
                    }
                } else {
                    this.next = this.step + i2;
                }
                return (char) i2;
            }
            default: {
                return Integer.valueOf(nextInt());
            }
        }
    }
    public RangeIterator(int i, int i2, int i3) {
        super();
        this.kind = 1;
        this.step = i3;
        this.end = i2;
        boolean z;
        // Example: (1, 5, 2) yields 1, 3, 5; (5, 1, 1) yields nothing.
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        } else {
            z = false;
        }
        this.more = z;
        this.next = !z ? i2 : i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                return this.more;
            }
            default: {
                return this.more;
            }
        }
    }

    /**
     * Same stepping as the char branch of next(), returning an unboxed int.
     */
    public int nextInt() {
        int i2 = this.next;
        if (i2 == this.end) {
            if (this.more) {
                this.more = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i2;
        }
        return i2;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

}
