package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Sets the look of a window's system bars (androidx.core's WindowInsetsControllerCompat) through
 * the decor view's light-bar flags, as levels before 35 do.
 */
public class WindowInsetsControllerBase {
    protected final Window window;

    public WindowInsetsControllerBase(Window window) {
        this.window = window;
    }

    /** Light status bars draw dark icons. */
    public void setAppearanceLightStatusBars(boolean light) {
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    /** Light navigation bars draw dark buttons. */
    public void setAppearanceLightNavigationBars(boolean light) {
        setDecorFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setDecorFlag(int flag, boolean on) {
        View decor = window.getDecorView();
        // Read fresh each time so bits set elsewhere are not lost.
        int flags = decor.getSystemUiVisibility();
        // Only flag changes; every other system UI bit in flags is kept.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
