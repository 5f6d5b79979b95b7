// Stand-in for Compose foundation's text insertion at the cursor, with its default mask.
package unnamed;

public final class AutofillUtils {
    private AutofillUtils() {
    }

    /** Inserts the text at the cursor and moves the cursor after it; the flag and mask are defaults the stand-in does not use. */
    public static void fill$default(AutofillTarget node, CharSequence value, boolean clearComposition, int mask) {
        node.text.insert(node.cursor, value);
        node.cursor += value.length();
    }
}
