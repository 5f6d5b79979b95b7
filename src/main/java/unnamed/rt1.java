package unnamed;

/**
 * Kotlin's string building and failure helpers under their short names.
 */
public final class rt1 {
    private rt1() {
    }

    /** An IllegalStateException with the message, for the caller to throw. */
    public static IllegalStateException g(String message) {
        return new IllegalStateException(message);
    }

    public static String k(String first, String second, String third) {
        return first + second + third;
    }

    public static String i(String prefix, int value) {
        return prefix + value;
    }

    /** Appends both parts to the builder and returns its text. */
    public static String o(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
