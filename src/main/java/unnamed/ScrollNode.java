/*
 * Drag node that sends drag deltas through a ScrollDelegate and starts fling and timestamp work as
 * coroutines in its own scope. The fling and timestamp handlers act only while the node is
 * attached and the matching bound differs from its unset marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ScrollNode extends DragBase {
    public boolean enabled;
    public ContentFunction3 endBound;
    public Orientation end;
    public ContentFunction3 startBound;
    public ScrollDelegate start;

    public ScrollNode(Options options, boolean enabled, ScrollConfig scrollConfig, Orientation axis) {
        super(options, enabled, scrollConfig, axis);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Object performDrag(SuspendFunction2 offset, Continuation offset2) {
        // A COROUTINE_SUSPENDED result is returned as it is so that the caller suspends; any other
        // result completes with Unit.
        Object objScroll = this.start.scroll(new SuspendScrollLambda(offset, this, null, 17), offset2);
        if (objScroll == SuspendState.COROUTINE_SUSPENDED) {
            return objScroll;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onFling(Duration duration) {
        if (isAttached && !Intrinsics.areEqual(endBound, Bounds.UNSET_END)) {
            CoroutineScope coroutineScope = getCoroutineScope();
            SuspendScrollLambda suspendScrollLambda = new SuspendScrollLambda(this, duration, null, 18);
            // UNDISPATCHED runs the coroutine on the current thread until its first suspension.
            Coroutines.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, suspendScrollLambda, 1);
        }
    }

    @Override
    public final void onTimestamp(long startPosition) {
        // Like onFling, but checks startBound and launches a LoadPageCoroutine with the given
        // position.
        if (isAttached && !Intrinsics.areEqual(startBound, Bounds.UNSET_START)) {
            CoroutineScope coroutineScope = getCoroutineScope();
            LoadPageCoroutine loadPageCoroutine = new LoadPageCoroutine(this, startPosition, null);
            Coroutines.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, loadPageCoroutine, 1);
        }
    }
}
