package unnamed;

/**
 * Helpers for the socket source and sink.
 */
public final class Util {
    private Util() {
    }

    /** True for the AssertionError that some Android versions throw when getsockname fails. */
    public static boolean isAndroidGetsocknameError(AssertionError error) {
        String message = error.getMessage();
        // Both a cause and the message text are required; a bare AssertionError does not match.
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
