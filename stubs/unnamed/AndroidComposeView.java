// Stand-in for Compose UI's AndroidComposeView (a View that hosts composition) as the owner of a layout tree: the view with its focus owner, rect manager and placement scope.
package unnamed;

import android.content.Context;
import android.view.View;

public final class AndroidComposeView extends View implements RootView {
    public final FocusOwner focusOwner = new FocusOwner();
    public final RectManager rectManager = new RectManager();
    /** The scope children are placed in when their parent gives none. */
    public final PlacementScope placementScope = new PlacementScope();

    public AndroidComposeView(Context context) {
        super(context);
    }

    public PlacementScope getPlacementScope() {
        return placementScope;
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
