package unnamed;

/**
 * Builds JSON decoding error messages.
 */
public final class Details {
    private Details() {
    }

    /**
     * The message, led by the input offset when there is one (offset -1 has none), followed by
     * the path and the input when given.
     */
    public static String format(int offset, String message, String path, String hint, CharSequence input) {
        StringBuilder text = new StringBuilder();
        // Negative offsets mean no position: format(-1, "x", null, null, null) gives "x", and
        // offset 5 gives "Unexpected JSON token at offset 5: x".
        if (offset >= 0) {
            text.append("Unexpected JSON token at offset ").append(offset).append(": ");
        }
        text.append(message);
        if (path != null) {
            text.append(" at path: ").append(path);
        }
        if (hint != null) {
            text.append('\n').append(hint);
        }
        if (input != null) {
            text.append("\nJSON input: ").append(input);
        }
        return text.toString();
    }
}
