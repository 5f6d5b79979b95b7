package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Runs the callback whenever accessibility is turned on or off.
 */
public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final Callback callback;

    public AccessibilityStateListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // The new state is ignored; the callback runs on every change, on or off.
        callback.call();
    }
}
