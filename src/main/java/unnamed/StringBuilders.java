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

    /**
     * Joins the three parts in order, and a null part appears as "null".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * For example, concat("size: ", 3) gives "size: 3".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** Appends both parts to the builder and returns its text. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        // The builder keeps both parts, so later appends continue after them.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
