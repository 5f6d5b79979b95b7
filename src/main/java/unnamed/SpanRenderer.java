/*
 * Captures fifteen text and layout arguments at construction and replays them into one
 * TextLayouts.render call on each invocation with a composer. The render call ends with the
 * composer and a flags value computed from the constant 1. The incoming changed argument is only
 * type-checked, so every invocation renders with the same captured values and flags.
 */
package unnamed;

import kotlin.Unit;

/**
 * Passes the captured arguments to TextLayouts.render.
 */
public final class SpanRenderer implements SuspendFunction2 {
    public final TextState textState;
    public final Options onValueChange;
    public final ModifierElement modifier;
    public final boolean enabled;
    public final boolean softWrap;
    public final TextStyle style;
    public final FontFamilyRef fontFamily;
    public final FontWeightRef fontWeight;
    public final int minLines;
    public final int maxLines;
    public final TextTransform transform;
    public final Options onTextLayout;
    public final ScrollConfig scrollConfig;
    public final ColorBrush color;
    public final ContentBlock contentModifier;

    /**
     * Parameters arrive in the order render takes them, which differs from the field order:
     * softWrap follows fontWeight and maxLines precedes minLines, so callers must pass them in
     * this order.
     */
    public SpanRenderer(TextState textState, Options onValueChange, ModifierElement modifier, boolean enabled,
                        TextStyle style, FontFamilyRef fontFamily, FontWeightRef fontWeight, boolean softWrap,
                        int maxLines, int minLines, TextTransform transform, Options onTextLayout,
                        ScrollConfig scrollConfig, ColorBrush color, ContentBlock contentModifier, int defaults) {
        this.textState = textState;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.transform = transform;
        this.onTextLayout = onTextLayout;
        this.scrollConfig = scrollConfig;
        this.color = color;
        this.contentModifier = contentModifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        var composerImpl = (Composer) composer;
        ((Integer) changed).getClass();

        // The flags come from the constant 1, not from changed, so each invocation passes render
        // the same value.
        var bits = ComposeUtils.changedFlags(1);
        // Arguments keep the constructor's order, with the composer and flags appended last.
        TextLayouts.render(
                textState, onValueChange, modifier, enabled, style, fontFamily, fontWeight, softWrap,
                maxLines, minLines, transform, onTextLayout, scrollConfig, color, contentModifier,
                composerImpl, bits
        );

        return Unit.INSTANCE;
    }
}
