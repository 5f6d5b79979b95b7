/*
 * Dispatches a one-argument callback on kind to one of six actions: storing a license in a mutable
 * value, cancelling, releasing or resuming a task, handling a copy key command, or applying a
 * transform matrix to an attached node. The key branch returns whether it consumed the event, and
 * every other branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.view.KeyEvent;

/**
 * One adapter class serves several callbacks; kind selects which branch invoke runs and how target
 * and input are cast.
 */
public final class CallbackAdapter implements Options {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Options
    public final Object invoke(Object input) {
        Unit unitValue = Unit.INSTANCE;
        switch (kind) {
            case 0:
                AboutLicense license = (AboutLicense) input;
                // getClass forces a null check, so a null license fails here before it reaches the
                // stored value.
                license.getClass();
                ((MutableValue) target).setValue(license);
                return unitValue;
            case 1:
                // For kinds 1 to 3 the throwable is only cast and never read; the action depends
                // on the target alone.
                Throwable cancelCause = (Throwable) input;
                ((CancellableTask) target).cancel();
                return unitValue;
            case 2:
                Throwable releaseCause = (Throwable) input;
                ((HttpCall) target).release();
                return unitValue;
            case 3:
                Throwable resumeCause = (Throwable) input;
                ((ResumableTask) target).resume(unitValue);
                return unitValue;
            case 4:
                KeyEvent keyEvent = ((KeyEventHolder) input).keyEvent;
                Gestures gestures = (Gestures) target;
                // Only a key that maps to the copy command is consumed; any other key returns
                // false.
                if (SwitchRow.keyMapping.map(keyEvent) == KeyCommand.COPY) {
                    gestures.copy();
                    return true;
                }
                return false;
            default:
                MatrixHolder matrixHolder = (MatrixHolder) input;
                float[] matrix = matrixHolder.values;
                TransformNode node = (TransformNode) target;
                // A detached node is skipped, so the owner is looked up and the matrix applied
                // only while the node is attached.
                if (node.isAttached()) {
                    DelegatableNodeKt.requireOwner(node).applyMatrix(node, matrix);
                }
                return unitValue;
        }
    }
}
