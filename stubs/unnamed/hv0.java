// Stand-in for Compose UI's IntOffset: c adds two packed offsets (x high, y low 32 bits).
package unnamed;

public final class hv0 {
    private hv0() {
    }

    public static long c(long a, long b) {
        int x = (int) (a >> 32) + (int) (b >> 32);
        int y = (int) a + (int) b;
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }
}
