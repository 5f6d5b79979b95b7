/*
 * Restart block for the basic text field composable. It captures every argument of one
 * TextFieldBasic call. When invoked with a composer, it replays that call on the same
 * TextFieldState with the same values.
 */
package unnamed;

import kotlin.Unit;

public final class BasicTextFieldCall implements SuspendFunction2 {
    public final TextFieldState state;
    public final String value;
    public final SuspendFunction2 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle style;
    public final ScrollConfig keyboardOptions;
    public final boolean singleLine;
    public final SuspendFunction2 onImeAction;
    public final SuspendFunction2 onTextLayout;
    public final SuspendFunction2 decorationBox;
    public final Brush cursorBrush;
    public final PaddingValues contentPadding;
    public final ComposableLambda scrollState;
    /**
     * Changed-flag bits from the original call; they are adjusted before each replay rather than
     * reused as they are.
     */
    public final int changedFlags;

    public BasicTextFieldCall(TextFieldState state, String value, SuspendFunction2 onValueChange, boolean enabled, boolean readOnly, TextStyle style, ScrollConfig keyboardOptions, boolean singleLine, SuspendFunction2 onImeAction, SuspendFunction2 onTextLayout, SuspendFunction2 decorationBox, Brush cursorBrush, PaddingValues contentPadding, ComposableLambda scrollState, int changedFlags) {
        this.state = state;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.style = style;
        this.keyboardOptions = keyboardOptions;
        this.singleLine = singleLine;
        this.onImeAction = onImeAction;
        this.onTextLayout = onTextLayout;
        this.decorationBox = decorationBox;
        this.cursorBrush = cursorBrush;
        this.contentPadding = contentPadding;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredChanged) {
        Composer currentComposer = (Composer) composer;
        Integer number = (Integer) ignoredChanged;
        // The second argument must be a non-null Integer; its value is ignored and only this null
        // check runs.
        number.getClass();
        // Setting bit 0 before updateChangedFlags marks the replay as a forced recomposition, so
        // the body does not skip when its arguments are unchanged.
        int i = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        this.state.TextFieldBasic(this.value, this.onValueChange, this.enabled, this.readOnly, this.style, this.keyboardOptions, this.singleLine, this.onImeAction, this.onTextLayout, this.decorationBox, this.cursorBrush, this.contentPadding, this.scrollState, currentComposer, i);
        // Returns Unit so the block fits the two-argument function shape its caller expects.
        return Unit.INSTANCE;
    }
}
