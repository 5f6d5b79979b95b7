// Stand-in for Compose foundation's TextFieldBuffer: the text being edited.
package unnamed;

public final class Builder {
    public final StringBuilder text;

    public Builder(CharSequence text) {
        this.text = new StringBuilder(text);
    }

    /** Replaces the characters from start to end with replacement. */
    public void replace(CharSequence replacement, int start, int end) {
        text.replace(start, end, replacement.toString());
    }
}
