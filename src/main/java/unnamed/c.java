package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Failures under their short names; each throws.
 */
public final class c {
    private c() {
    }

    /** A failed check. */
    public static void u(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed requirement. */
    public static void r(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed requirement with a built message. */
    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Reached the end of a call that returns Nothing. */
    public static void m() {
        throw new KotlinNothingValueException();
    }

    /** A when with no matching branch. */
    public static void p() {
        throw new NoWhenBranchMatchedException();
    }

    /** A path that this build leaves out. */
    public static void e() {
        throw new UnsupportedOperationException();
    }
}
