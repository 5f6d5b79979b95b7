// Stand-in for Compose foundation's TransformedTextFieldState as autofill sees it: the text and the cursor.
package unnamed;

public final class AutofillTarget {
    public final StringBuilder text = new StringBuilder();
    public int cursor;

    /** Replaces the whole text, the cursor at its end. */
    public void onFilled(CharSequence value) {
        text.replace(0, text.length(), value.toString());
        cursor = text.length();
    }
}
