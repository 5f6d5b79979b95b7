/*
 * Routes both light-bar setters through the window's own WindowInsetsController instead of the
 * decor view's flags.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * WindowInsetsControllerBase for level 35 and above: the window's own insets controller sets the
 * bars' appearance.
 */
public final class WindowInsetsControllerApi35 extends WindowInsetsControllerBase {
    public WindowInsetsControllerApi35(Window window) {
        super(window);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    private void setAppearance(int appearance, boolean on) {
        // The mask confines the change to this one bit: passing 0 clears it, passing appearance
        // sets it, and the other bar's setting stays as it was.
        window.getInsetsController().setSystemBarsAppearance(on ? appearance : 0, appearance);
    }
}
