package app.support;

import androidx.media3.common.util.LongArray;

/**
 * A growable list of longs kept in media3's LongArray; the int it is made with besides the
 * capacity is kept as its kind.
 */
public final class LongList {
    public final int kind;
    private final LongArray values;

    public LongList(int initialCapacity, int kind) {
        this.kind = kind;
        this.values = new LongArray(initialCapacity);
    }

    public void add(long value) {
        values.add(value);
    }

    public void addAll(long[] more) {
        for (long value : more) {
            values.add(value);
        }
    }

    public long[] toArray() {
        return values.toArray();
    }
}
