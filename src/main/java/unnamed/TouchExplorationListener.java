package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Runs the callback whenever touch exploration is turned on or off.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final Callback callback;

    public TouchExplorationListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // enabled is ignored: the callback runs on every change, on or off.
        callback.call();
    }
}
