// Stand-in for Compose runtime's ComposableLambdaImpl; the files also give this name to the SuspendingPointerInputModifierNode and to the empty Modifier.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class Modifier2 implements SuspendFunction2, ContentFunction3, ModifierElement {
    public Object block;
    public final MeasureLambda handler;

    public Modifier2(int key, Object block) {
        this.block = block;
        this.handler = null;
    }

    public Modifier2(Object pointerKey, Object pointerKey2, MeasureLambda handler) {
        this.handler = handler;
    }

    /** Composes the block with no parameter. */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) {
        return ((Function2<Object, Object, Object>) block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return render(p1, (Composer) composer, (Integer) changed);
    }

    /** Composes the block with one parameter. */
    @SuppressWarnings("unchecked")
    public Object render(Object p1, Composer composer, int changed) {
        return ((Function3<Object, Object, Object, Object>) block).invoke(p1, composer, changed);
    }

    /** Hands a pointer event of the given pass to the pointer handler. */
    public void onMeasure(Constraints event, MeasureScope pass, long bounds) {
        handler.invoke(event);
    }

    /** Nothing runs between events in the stand-in, so there is nothing to cancel. */
    public void onReset() {
    }

    @Override
    public Object fold(SuspendFunction2 operation, Object initial) {
        return initial;
    }

    @Override
    public boolean any(Options predicate) {
        return false;
    }
}
