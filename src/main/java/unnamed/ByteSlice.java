/*
 * Pairs a byte array with an offset; the constructor stores the array without copying it.
 */
package unnamed;

// Class: unnamed.ByteSlice
public final class ByteSlice {
    public final byte[] bytes;
    public final int offset;

    public ByteSlice(byte[] bytes, int offset) {
        this.bytes = bytes;
        this.offset = offset;
    }
}
