package app.support;

import androidx.media3.common.util.ParsableBitArray;

/**
 * Reads the first size bytes of data bit by bit, most significant bit first.
 */
public final class AacBitReader {
    private final ParsableBitArray bits;

    public AacBitReader(int size, byte[] data) {
        this.bits = new ParsableBitArray(data, size);
    }

    public int readBits(int count) {
        return bits.readBits(count);
    }

    public int bitsLeft() {
        return bits.bitsLeft();
    }
}
