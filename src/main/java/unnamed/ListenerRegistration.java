/*
 * Holds an accessibility manager together with a state-change listener and a touch-exploration
 * listener registered on it, and removes both from that same manager when the handle is disposed.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import kotlinx.coroutines.DisposableHandle;

/**
 * Result of the accessibility effect: disposing it unregisters both listeners. Kind 0 is the only
 * kind built.
 */
public final class ListenerRegistration implements DisposableHandle {
    public final AccessibilityManager manager;
    public final AccessibilityStateListener stateListener;
    public final TouchExplorationListener touchListener;

    /**
     * kind is accepted but not stored, so it has no effect on dispose.
     */
    public ListenerRegistration(AccessibilityManager manager, AccessibilityStateListener stateListener,
            TouchExplorationListener touchListener, int kind) {
        this.manager = manager;
        this.stateListener = stateListener;
        this.touchListener = touchListener;
    }

    @Override
    public void dispose() {
        // Both removals go to the manager stored at construction; a null manager makes dispose
        // throw a NullPointerException.
        manager.removeAccessibilityStateChangeListener(stateListener);
        manager.removeTouchExplorationStateChangeListener(touchListener);
    }
}
