// Stand-in for Compose UI's TextFieldValue: the text being edited.
package unnamed;

public final class TextState {
    /**
     * Only the text is kept, while Compose's TextFieldValue also holds a selection and a
     * composition range.
     */
    public final String text;

    public TextState(String text) {
        this.text = text;
    }
}
