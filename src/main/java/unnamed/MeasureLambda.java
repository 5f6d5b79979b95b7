package unnamed;

/**
 * Pointer handler of the stylus handwriting node: a stylus press starts handwriting through the
 * node's callback.
 */
public final class MeasureLambda implements Options {
    public final int kind;
    public final ModifierHostNode node;

    public MeasureLambda(int kind, ModifierHostNode node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke(Object event) {
        // false means the event was not handled; only a stylus press runs the callback and returns
        // true.
        if (!((Constraints) event).stylusDown) {
            return false;
        }
        node.callback.call();
        return true;
    }
}
