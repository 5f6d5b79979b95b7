// Stand-in for Compose UI's IntSize (width high, height low 32 bits): a is equals, b is toString.
package unnamed;

public final class ov0 {
    private ov0() {
    }

    public static boolean a(long first, long second) {
        return first == second;
    }

    public static String b(long size) {
        return (int) (size >> 32) + " x " + (int) size;
    }
}
