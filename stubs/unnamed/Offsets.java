// Stand-in for Compose UI's packed Offset arithmetic (x in the high 32 bits, y in the low, as float bits).
package unnamed;

public final class Offsets {
    private Offsets() {
    }

    public static long times(long offset, float factor) {
        return DrawHelpers.packFloats(Float.intBitsToFloat((int) (offset >> 32)) * factor, Float.intBitsToFloat((int) offset) * factor);
    }
}
