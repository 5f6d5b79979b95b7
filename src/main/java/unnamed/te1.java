package unnamed;

/**
 * Failed checks whose message is built from three parts; each throws.
 */
public final class te1 {
    private te1() {
    }

    /** A failed check (IllegalStateException). */
    public static void g(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** A failed requirement (IllegalArgumentException). */
    public static void k(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }
}
