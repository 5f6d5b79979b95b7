package unnamed;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** Appends value and the closing character, and returns the built string. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
