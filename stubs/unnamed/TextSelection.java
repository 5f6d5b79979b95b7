// Stand-in for Compose foundation's text selection controller: selecting a character range of a laid-out text.
package unnamed;

public final class TextSelection {
    /** Selects the characters from start to end of the measured text in layout. */
    public static void select(Layout layout, Host host, Measured measured, int start, int end) {
        layout.selectionStart = start;
        layout.selectionEnd = Math.min(end, measured.input.text.source.value.length());
    }
}
