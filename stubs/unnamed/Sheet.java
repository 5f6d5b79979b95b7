// Stand-in for Material3's bottom SheetState: its draggable state, with the anchors the sheet may rest at and its offset.
package unnamed;

import java.util.EnumMap;

public final class Sheet {
    public final State state = new State();

    public static final class State {
        public final Anchors anchors = new Anchors();
        public final Value offset = new Value();
        public SheetValue currentValue = SheetValue.Hidden;

        /** Moves the sheet to target's anchor; the stand-in arrives at once. */
        public void animateTo(SheetValue target) {
            currentValue = target;
            offset.value = anchors.positions.get(target);
        }
    }

    /** The offset, in pixels from the top, of each anchor the sheet has. */
    public static final class Anchors {
        public final EnumMap<SheetValue, Float> positions = new EnumMap<>(SheetValue.class);

        public boolean hasAnchorFor(SheetValue value) {
            return positions.containsKey(value);
        }
    }

    /** The sheet's offset from the top; NaN until it is laid out. */
    public static final class Value {
        float value = Float.NaN;

        public float get() {
            return value;
        }
    }
}
