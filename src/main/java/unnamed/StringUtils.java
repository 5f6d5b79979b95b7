package unnamed;

/**
 * String and hash-code steps shared by the merged classes.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** One step of a 31-based hash: (accumulated + hash of value) * multiplier. */
    public static int mixHash(float value, int accumulated, int multiplier) {
        // For example, accumulated 1, multiplier 31 and Float.hashCode(0f) = 0 give 31. Int
        // overflow wraps, as usual for hash codes.
        return (accumulated + Float.hashCode(value)) * multiplier;
    }

    /** One step of a 31-based hash: (accumulated + hash of value) * multiplier. */
    public static int mixHashWith(int accumulated, int multiplier, String value) {
        // value must not be null, because its hashCode is called directly.
        return (accumulated + value.hashCode()) * multiplier;
    }

    /**
     * A null part is joined as "null".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the value and the closing character to the builder and returns its text. */
    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
