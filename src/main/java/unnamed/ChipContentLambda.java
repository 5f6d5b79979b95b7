/*
 * Composable content block for a chip. When the composer says it must run, it wraps the label into
 * remembered content. It passes that content, the stored leading and trailing slots, the shape,
 * the four stored colors and a color resolved from a theme token to the chip layout. Otherwise it
 * skips to the group end, so the earlier output is kept.
 */
package unnamed;

import kotlin.Unit;

public final class ChipContentLambda implements SuspendFunction2 {

    public final SuspendFunction2 leadingContent;
    public final SuspendFunction2 trailingContent;
    public final ShapeSpec shape;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final SuspendFunction2 label;
    public final ComposableLambda composition;

    public ChipContentLambda(SuspendFunction2 leadingContent, SuspendFunction2 trailingContent, ShapeSpec shape, long containerColor, long contentColor, long borderColor, long disabledColor, SuspendFunction2 label, ComposableLambda composition) {
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.label = label;
        this.composition = composition;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object composerValue, Object flagsValue) {
        UiComposer composer = (UiComposer) composerValue;
        int changed = ((Number) flagsValue).intValue();
        // Bit 0 of the change flags forces execution. The second argument is false only when the
        // low two bits equal 2, which lets the composer skip this block.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The label and composition are built into the layout's first content argument through
            // rememberLambda, with a fixed integer key.
            ComposableLambda contentsLeft = ComposeUtils.rememberLambda(1367541877, new LabelContent(label, composition, 1), composer);
            long containerColor = this.containerColor;
            // The stored containerColor and a color read from the theme token at call time both
            // reach the layout as separate arguments.
            long resolvedColor = ColorResolver.resolve(UiHelpers.containerColorToken, composer);
            ChipContent.layout(contentsLeft, null, leadingContent, trailingContent, shape, containerColor, resolvedColor, contentColor, borderColor, disabledColor, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
