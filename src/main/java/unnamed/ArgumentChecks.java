package unnamed;

/**
 * Argument checks of the written-out code: reportInvalid throws.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /**
     * This never returns normally, so code after a call to it does not run.
     */
    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }
}
