package app.support;

/**
 * Read-only bytes held in a backing array; subclasses say which part of it they show.
 */
public abstract class ByteArrayData {
    public final byte[] bytes;

    public ByteArrayData(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= start <= end <= size.
     */
    public static void checkRange(int start, int end, int size) {
        if ((start | end | (end - start) | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") outside 0.." + size);
        }
    }

    public abstract int getOffset();

    public abstract byte unsafeByteAt(int index);

    public abstract int size();

    public abstract void copyTo(int size, byte[] dest);

    public abstract byte byteAt(int index);
}
