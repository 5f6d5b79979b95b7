// Stand-in for Compose foundation's BasicTextField(value: TextFieldValue, ...): records the text and its edit action.
package unnamed;

public final class TextLayouts {
    private static final int KEY = 945678692;

    private TextLayouts() {
    }

    /**
     * Unlike Compose, nothing is laid out, drawn or edited here: only the text, plus the change
     * callback when enabled, is recorded.
     */
    public static void render(TextState value, Options onValueChange, ModifierElement modifier, boolean enabled, TextStyle style,
            FontFamilyRef keyboardOptions, FontWeightRef keyboardActions, boolean singleLine, int maxLines, int minLines,
            TextTransform visualTransformation, Options onTextLayout, ScrollConfig interactionSource, ColorBrush cursorBrush,
            ContentBlock decorationBox, Composer composer, int changed) {
        composer.startRestartGroup(KEY);
        composer.record("text", value.text);
        if (enabled) {
            composer.record("edit", onValueChange);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SpanRenderer(value, onValueChange, modifier, enabled, style, keyboardOptions, keyboardActions, singleLine,
                    maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, changed);
        }
    }
}
