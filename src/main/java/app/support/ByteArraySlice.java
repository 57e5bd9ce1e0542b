/*
 * Exposes a fixed window of a shared byte array as its own byte data, shifting every index by
 * offset. The constructor checks the window against the array once; unsafeByteAt and copyTo do no
 * checks of their own, while byteAt rechecks each index.
 */
package app.support;

public final class ByteArraySlice extends ByteArrayData {
    public final int length;
    public final int offset;

    public ByteArraySlice(byte[] src, int offset, int length) {
        super(src);
        ByteArrayData.checkRange(offset, offset + length, src.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }

    @Override
    public byte unsafeByteAt(int index) {
        return this.bytes[this.offset + index];
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public void copyTo(int size, byte[] dest) {
        int i = this.offset;
        System.arraycopy(this.bytes, i, dest, 0, size);
    }

    @Override
    public byte byteAt(int index) {
        int i = this.length;
        // Negative exactly when index < 0 or index >= length: with length 4, index 4 gives -1 and
        // throws, while index 3 gives 0 | 3 and passes.
        if (((i - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(StringConcat.concat("Index < 0: ", index));
            }
            throw new ArrayIndexOutOfBoundsException(DialogBuilder.concat(index, i, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + index];
    }
}
