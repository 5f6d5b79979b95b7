// Stand-in for Compose foundation's text context menu: its items become the menu, the session ends with the toolbar, boundsProvider gives the content rect.
package unnamed;

import android.view.Menu;

import java.util.List;

public final class TextActionController {
    public final List<TextContextMenuItem> items;
    public final ToolbarSession session = new ToolbarSession();
    public final Producer boundsProvider;

    public TextActionController(List<TextContextMenuItem> items, Producer boundsProvider) {
        this.items = items;
        this.boundsProvider = boundsProvider;
    }

    /** Fills the menu with the items' labels, in order; true when it changed. */
    public boolean updateMenu(Menu menu) {
        menu.clear();
        for (int i = 0; i < items.size(); i++) {
            menu.add(Menu.NONE, i, i, items.get(i).label);
        }
        return true;
    }
}
