/*
 * A modifier node that hands pointer input to an inner SuspendingPointerInputModifierNode, built
 * in the constructor, and forwards measure and reset calls to it. It also records whether it is
 * focused and reports a sort key built from dp sizes converted with the layout node's density.
 */
package unnamed;

public final class ModifierHostNode extends ModifierNodeBase implements DrawInterceptor, PointerInterceptor, SemanticsEntity {
    public boolean focused;
    public Callback callback;
    public final SuspendingPointerInputModifierNode modifier;

    public ModifierHostNode(Callback callback) {
        this.callback = callback;
        var measureLambda = new MeasureLambda(3, this);
        Constraints empty = PointerEvents.EMPTY;
        // The pointer node gets two null arguments and the measure lambda, is passed to delegate,
        // and is then kept in modifier for forwarding.
        var pointerModifier = new SuspendingPointerInputModifierNode(null, null, measureLambda);
        delegate(pointerModifier);
        modifier = pointerModifier;
    }

    @Override
    public void onMeasure(Constraints constraints, MeasureScope measureScope, long id) {
        modifier.onMeasure(constraints, measureScope, id);
    }

    @Override
    public void onFocusChanged(FocusState focusState) {
        // Only the focused flag is kept; the rest of the focus state is dropped.
        focused = focusState.isFocused();
    }

    @Override
    public long getSortKey() {
        var densityKey = UiHelpers.DENSITY;
        // Density is read from the layout node on every call rather than cached, so the key
        // follows the current density.
        var density = Coroutines.requireLayoutNode(this).density;
        densityKey.getClass();
        int base = Dimensions.BASE;
        // Packs four dp sizes converted to pixels.
        return Geometry.packBounds(density.toPx(10.0f), density.toPx(40.0f), density.toPx(10.0f), density.toPx(40.0f));
    }

    @Override
    public void onReset() {
        modifier.onReset();
    }
}
