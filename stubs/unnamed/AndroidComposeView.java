// Stand-in for Compose UI's AndroidComposeView as the owner of a layout tree: the b7 view with its focus owner and rect manager.
package unnamed;

import android.content.Context;

public final class AndroidComposeView extends b7 implements RootView {
    public final FocusOwner focusOwner = new FocusOwner();
    public final RectManager rectManager = new RectManager();

    public AndroidComposeView(Context context) {
        super(context);
    }

    public FocusOwner getFocusOwner() {
        return focusOwner;
    }

    @Override
    public RectManager getRectManager() {
        return rectManager;
    }

    /** Applies node's transform to the screen to matrix; the stand-in lays nothing out, so it stays as it is. */
    public void applyMatrix(AbstractPreference node, float[] matrix) {
    }
}
