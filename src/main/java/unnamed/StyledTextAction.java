/*
 * Applies one of six edits to a PreferenceScreen, chosen by kind, each writing the captured text
 * as a label, a description or a tag. Kinds 0, 3 and 4 also set a second property: an IntValue of
 * 1 under KIND, a kind of 5, or a fraction of 0. Every branch casts the input to PreferenceScreen,
 * so any other input throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StyledTextAction implements Options {
    public final int kind;
    public final String text;

    /**
     * Text comes first and kind second, the reverse of the field order.
     */
    public StyledTextAction(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object input) {
        Unit unitValue = Unit.INSTANCE;

        switch (this.kind) {
            case 0 -> {
                PreferenceScreen preferenceScreen = (PreferenceScreen) input;
                StyleProperty[] subjects = StyleDefaults.PROPERTIES;
                var kindKey = StyleKeys.KIND;
                StyleProperty subject = StyleDefaults.PROPERTIES[3];
                // Kind 0 stores an IntValue of 1 under KIND before setting the label.
                preferenceScreen.set(kindKey, new IntValue(1));
                StyleDefaults.setLabel(preferenceScreen, text);
            }
            case 1 -> {
                PreferenceScreen preferenceScreen = (PreferenceScreen) input;
                StyleProperty[] subjects = StyleDefaults.PROPERTIES;
                // Kinds 1 and 3 store the text as a one-element list; for example text "Hi"
                // becomes ["Hi"] under DESCRIPTION.
                preferenceScreen.set(StyleKeys.DESCRIPTION, CollectionsKt.listOf(text));
            }
            case 2 -> StyleDefaults.setLabel((PreferenceScreen) input, text);
            case 3 -> {
                var preferenceScreen = (PreferenceScreen) input;
                StyleProperty[] subjects = StyleDefaults.PROPERTIES;
                preferenceScreen.set(StyleKeys.DESCRIPTION, CollectionsKt.listOf(text));
                // Kind 3 differs from kind 1 only by this extra call.
                StyleDefaults.setKind(preferenceScreen, 5);
            }
            case 4 -> {
                var preferenceScreen = (PreferenceScreen) input;
                StyleDefaults.setLabel(preferenceScreen, text);
                var fractionKey = StyleKeys.FRACTION;
                StyleProperty subject = StyleDefaults.PROPERTIES[11];
                // Kind 4 sets the label, then stores a fraction of 0.0.
                preferenceScreen.set(fractionKey, 0.0F);
            }
            // Any kind below 0 or above 4 stores the raw text under TAG.
            default -> {
                PreferenceScreen preferenceScreen = (PreferenceScreen) input;
                StyleProperty[] subjects = StyleDefaults.PROPERTIES;
                preferenceScreen.set(StyleKeys.TAG, text);
            }
        }

        // Always returns Unit; all effects go to the screen.
        return unitValue;
    }
}
