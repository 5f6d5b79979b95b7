/*
 * Pairs an item source with an empty, growable list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {

    public final ItemSource source;
    public final ArrayList items = new ArrayList();

    public ItemBuffer(ItemSource val) {
        this.source = val;
    }
}
