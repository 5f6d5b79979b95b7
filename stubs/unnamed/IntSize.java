// Stand-in for Compose UI's IntSize (width high, height low 32 bits): equals and toString of packed sizes.
package unnamed;

public final class IntSize {
    private IntSize() {
    }

    public static boolean equals(long first, long second) {
        return first == second;
    }

    public static String toString(long size) {
        return (int) (size >> 32) + " x " + (int) size;
    }
}
