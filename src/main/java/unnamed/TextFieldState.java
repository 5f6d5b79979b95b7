/*
 * Composes a text field in one restart group: the label and leading icon when given, then either
 * the placeholder or the recorded value, then the inner text field. If ending the group yields a
 * recompose scope, the whole call with its arguments is stored there so it can rerun.
 */
package unnamed;

/**
 * The app's text field: shows the value, or the placeholder while it is empty, between its
 * label and leading content.
 */
public final class TextFieldState {
    private static final int KEY = 1751957978;

    public void TextFieldBasic(String value, SuspendFunction2 innerTextField, boolean enabled, boolean singleLine, TextStyle visualTransformation,
            ScrollConfig interactionSource, boolean isError, SuspendFunction2 label, SuspendFunction2 placeholder, SuspendFunction2 leadingIcon,
            Brush cursorBrush, PaddingValues contentPadding, ComposableLambda container, Composer composer, int changed) {
        composer.startRestartGroup(KEY);
        if (label != null) {
            label.invoke(composer, 0);
        }
        if (leadingIcon != null) {
            leadingIcon.invoke(composer, 0);
        }
        // The placeholder replaces the value only when both hold; an empty value without a
        // placeholder still records its empty text.
        if (value.isEmpty() && placeholder != null) {
            placeholder.invoke(composer, 0);
        } else {
            composer.record("text", value);
        }
        innerTextField.invoke(composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BasicTextFieldCall(this, value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, isError,
                    label, placeholder, leadingIcon, cursorBrush, contentPadding, container, changed);
        }
    }
}
