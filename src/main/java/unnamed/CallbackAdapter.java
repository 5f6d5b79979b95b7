package unnamed;

import kotlin.Unit;

import android.view.KeyEvent;

/**
 * One adapter class serves several callbacks; kind selects which branch invoke runs and how target
 * and p are cast.
 */
public final class CallbackAdapter implements Options {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.Options
    public final Object invoke(Object p) {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object obj = this.target;
        // The kind and target types must match the branch, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                AboutLicense license = (AboutLicense) p;
                // Forces a null check on the license before it is stored.
                license.getClass();
                ((MutableValue) obj).setValue(license);
                return unitValue;
            case 1:
                Throwable it = (Throwable) p;
                ((CancellableTask) obj).cancel();
                return unitValue;
            case 2:
                Throwable it2 = (Throwable) p;
                ((HttpCall) obj).release();
                return unitValue;
            case 3:
                Throwable it3 = (Throwable) p;
                ((ResumableTask) obj).resume(unitValue);
                return unitValue;
            case 4:
                KeyEvent it4 = ((KeyEventHolder) p).keyEvent;
                Gestures gestures = (Gestures) obj;
                // Consumes the key event only when it maps to COPY; any other key returns false so
                // it can be handled elsewhere.
                if (SwitchRow.keyMapping.map(it4) == KeyCommand.COPY) {
                    gestures.copy();
                    return true;
                }
                return false;
            default:
                MatrixHolder matrixHolder = (MatrixHolder) p;
                float[] fArr = matrixHolder.values;
                TransformNode node = (TransformNode) obj;
                // The matrix is applied only while the node is attached, which avoids asking a
                // detached node for its owner.
                if (node.isAttached()) {
                    ResultsKt.requireOwner(node).applyMatrix(node, fArr);
                }
                return unitValue;
        }
    }
}
