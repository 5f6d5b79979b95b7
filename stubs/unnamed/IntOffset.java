// Stand-in for Compose UI's IntOffset: plus adds two packed offsets (x high, y low 32 bits).
package unnamed;

public final class IntOffset {
    private IntOffset() {
    }

    public static long plus(long a, long b) {
        int x = (int) (a >> 32) + (int) (b >> 32);
        int y = (int) a + (int) b;
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
