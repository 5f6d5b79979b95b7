// Stand-in for Compose foundation's DraggableState: scroll runs a drag block with this as its scope, and dragBy hands each delta to onDelta.
package unnamed;

import kotlin.coroutines.Continuation;

public final class ScrollDelegate {
    public final Options onDelta;

    public ScrollDelegate(Options onDelta) {
        this.onDelta = onDelta;
    }

    public void dragBy(float delta) {
        onDelta.invoke(delta);
    }

    public Object scroll(SuspendScrollLambda block, Continuation continuation) {
        return block.invoke(this, continuation);
    }
}
