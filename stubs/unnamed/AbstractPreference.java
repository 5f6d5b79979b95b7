// Stand-in for Compose UI's Modifier.Node: attach, detach and reset, its layout node and its coroutine scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class AbstractPreference {
    public LayoutNode layoutNode;
    public boolean isAttached;
    private CoroutineScope coroutineScope;

    /** Attaches the node to a layout node, as the node chain does when it is placed in a layout. */
    public final void attach(LayoutNode node) {
        layoutNode = node;
        isAttached = true;
        onAttach();
    }

    /** Detaches the node and cancels what its scope launched. */
    public final void detach() {
        onDetach();
        isAttached = false;
        if (coroutineScope != null) {
            // Cancelled here with no cause; Compose UI passes a node-detached cancellation
            // exception.
            CoroutineScopeKt.cancel(coroutineScope, null);
            coroutineScope = null;
        }
    }

    /** Scope of the coroutines the node launches, cancelled on detach. */
    public CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(SupervisorKt.SupervisorJob(null)));
        }
        return coroutineScope;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onReset() {
    }
}
