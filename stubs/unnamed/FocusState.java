// Stand-in for Compose UI's FocusState.
package unnamed;

/**
 * Only isFocused is kept, unlike Compose's FocusState, which also reports hasFocus and isCaptured.
 */
public final class FocusState implements Event {
    private final boolean focused;

    public FocusState(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }
}
