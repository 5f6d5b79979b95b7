package unnamed;

/**
 * Failures of the written-out code; each throws.
 */
public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Joins the parts into one message and throws it as an illegal argument. */
    public static void fail(Object... parts) {
        // Parts are joined with no separator, so callers supply their own spacing and punctuation.
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
