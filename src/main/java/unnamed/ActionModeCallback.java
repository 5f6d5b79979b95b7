/*
 * Adapts a TextActionController to Android's floating ActionMode. The controller fills the menu on
 * both create and prepare, and it supplies the bounding box that the toolbar is placed against. It
 * also owns a session that is closed when the mode ends. Menu clicks are not handled here, so each
 * one returns false.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {
    public final TextActionController controller;

    public ActionModeCallback(TextActionController textActionController) {
        this.controller = textActionController;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.controller.updateMenu(menu);
        // Returning false for an empty menu makes Android abandon the action mode, so no empty
        // toolbar is shown.
        return menu.size() > 0;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.controller.session.close();
    }

    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        BoundingBox boundingBox = (BoundingBox) this.controller.boundsProvider.produce();
        // Each float edge is rounded to the nearest pixel on its own, e.g. a left of 10.4 becomes
        // 10 and a right of 99.5 becomes 100.
        rect.set(Math.round(boundingBox.left), Math.round(boundingBox.top), Math.round(boundingBox.right), Math.round(boundingBox.bottom));
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.controller.updateMenu(menu);
    }
}
