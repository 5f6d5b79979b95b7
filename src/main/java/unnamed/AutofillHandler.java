/*
 * Routes autofill input to the node held by an AutofillState. The kind set at construction picks
 * how the input is applied, and every branch checks the enabled flag first.
 */
package unnamed;

import android.view.autofill.AutofillValue;

/**
 * Autofill callback. Kind 0 takes an AutofillEvent; the other kinds take the text. Returns
 * whether the input was handled, and always false when disabled.
 */
public final class AutofillHandler implements Options {
    public final boolean enabled;
    public final int kind;
    public final AutofillState state;

    public AutofillHandler(boolean enabled, AutofillState autofillState, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = autofillState;
    }

    @Override
    public final Object invoke(Object input) {
        boolean handled = true;
        switch (this.kind) {
            case 0:
                AutofillEvent event = (AutofillEvent) input;
                if (!this.enabled) {
                    handled = false;
                } else {
                    AutofillState autofillState = this.state;
                    AutofillValue value = event.value;
                    // Non-text autofill values such as toggles, lists and dates give null here.
                    // The node is then not notified, but the shown flag and the coroutine below
                    // still run.
                    CharSequence text = value.isText() ? value.getTextValue() : null;
                    if (text != null) {
                        autofillState.node.onFilled(text);
                    }
                    // Marks the state as shown before launching the follow-up block in the state's
                    // own scope.
                    autofillState.isShown.setValue(true);
                    Coroutines.launch(autofillState.getScope(), null, null, new AutofillSuspendBlock(autofillState, null, 3), 3);
                }
                return Boolean.valueOf(handled);
            case 1:
                CharSequence filled = (CharSequence) input;
                if (!this.enabled) {
                    handled = false;
                } else {
                    AutofillState autofillState = this.state;
                    autofillState.node.onFilled(filled);
                }
                return Boolean.valueOf(handled);
            default:
                CharSequence text = (CharSequence) input;
                if (!this.enabled) {
                    handled = false;
                } else {
                    AutofillState autofillState = this.state;
                    // Unlike kind 1, this path goes through AutofillUtils.fill with default
                    // arguments instead of calling onFilled on the node directly.
                    AutofillUtils.fill$default(autofillState.node, text, false, 12);
                }
                return Boolean.valueOf(handled);
        }
    }
}
