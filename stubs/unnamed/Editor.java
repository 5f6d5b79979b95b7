// Stand-in for Compose foundation's TextFieldState: its text, edited through a Builder, and whether an edit is open.
package unnamed;

public final class Editor {
    public final MutableState active = new MutableState(Boolean.FALSE);
    private String text;

    public Editor(String text) {
        this.text = text;
    }

    /** Opens an edit over a copy of the text. */
    public Builder edit() {
        active.setValue(Boolean.TRUE);
        return new Builder(text);
    }

    public void commit(Builder builder) {
        text = builder.text.toString();
    }

    /** Starts or ends a batch of edits; the stand-in applies each edit at once. */
    public void setBatching(boolean batching) {
    }
}
