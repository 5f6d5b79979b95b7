// Stand-in for Compose UI's PartialGapBuffer: the editable text.
package unnamed;

public final class TextBuffer {
    private final StringBuilder text;

    public TextBuffer(String text) {
        this.text = new StringBuilder(text);
    }

    public int length() {
        return text.length();
    }

    public void delete(int start, int end) {
        text.delete(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
