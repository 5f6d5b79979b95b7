package unnamed;

/**
 * ResultThrower under its short name: J is throwOnFailure.
 */
public final class vn {
    private vn() {
    }

    public static void J(Object result) {
        ResultThrower.throwOnFailure(result);
    }

    /** Disposes handle. */
    public static void B(ma handle) {
        handle.dispose();
    }
}
