package unnamed;

/**
 * StringBuilder steps of the written-out toString and message code.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends the value and the closing character and returns the text. */
    public static String appendAndClose(StringBuilder builder, int value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    /** A builder holding prefix, value and suffix. */
    public static StringBuilder builderWith(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
