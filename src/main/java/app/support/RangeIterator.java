/*
 * Walks an inclusive arithmetic progression of chars or ints from first to last by step, returning
 * each value boxed. The constructor used sets kind, which picks the element type. next holds the
 * value to return next, and more records whether end is still pending. The walk stops only when
 * next equals end exactly, so last must lie on the progression.
 */
package app.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class RangeIterator implements Iterator, KMappedMarker {
    // 0 iterates chars, any other value iterates ints
    public final int kind;
    public final int step;
    public final int end;
    public boolean more;
    public int next;

    public RangeIterator(char first, char last, int step) {
        super();
        this.kind = 0;
        this.step = step;
        this.end = last;
        // With 'a'..'c' and step 1 the range is non-empty; with step -1 the same bounds give an
        // empty range. An empty range starts at last with more cleared, so the first next()
        // throws.
        boolean nonEmpty = step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0;
        this.more = nonEmpty;
        this.next = !nonEmpty ? last : first;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                int value = this.next;
                // Trace for 1..3 by 1: it returns 1 and 2, then 3 while clearing more, and the
                // next call throws NoSuchElementException.
                if (value == this.end) {
                    if (this.more) {
                        this.more = false;
                    } else {
                        throw new NoSuchElementException();
                    }
                } else {
                    this.next = this.step + value;
                }
                // The int is narrowed back to char and returned boxed as a Character.
                return (char) value;
            }
            default: {
                return Integer.valueOf(nextInt());
            }
        }
    }
    public RangeIterator(int first, int last, int step) {
        super();
        this.kind = 1;
        this.step = step;
        this.end = last;
        // Example: 5..1 with step -2 is non-empty because first >= last.
        boolean nonEmpty = step > 0 ? first <= last : first >= last;
        this.more = nonEmpty;
        this.next = !nonEmpty ? last : first;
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

    public int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (this.more) {
                this.more = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        // Both kinds reject removal, since the range is read-only.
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
