/*
 * Byte sequence over the first length bytes of a wrapped array: byteAt checks the index against
 * length, while internalByteAt reads the array with no check.
 */
package unnamed;

public final class ByteArraySlice extends ByteArraySequence {
    public final int length;

    public ByteArraySlice(byte[] bytes, int length) {
        super(bytes);
        // Lengths outside 0..bytes.length are rejected here, so any index below length is also
        // inside the array.
        ByteSequence.checkRange(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // Negative when index < 0 or index >= length
        if ((length - (index + 1) | index) < 0) {
            // With length 4 and index 4, (4 - 5) | 4 is -1, so the index is rejected and the
            // second message is thrown.
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(CaseUtils.concatInt(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(CaseUtils.concatInts(index, length, "Index > length: ", ", "));
        }
        return this.bytes[index];
    }

    @Override
    public final byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
