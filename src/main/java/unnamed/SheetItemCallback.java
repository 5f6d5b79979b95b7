package unnamed;

import kotlin.Unit;

/**
 * Click action of a sheet item row: opens the item's sheet on top of the back stack.
 */
public final class SheetItemCallback implements Callback {
    public final SheetState backStack;
    public final int flags;
    public final ItemModel item;
    public final int kind;

    public SheetItemCallback(SheetState backStack, int flags, ItemModel item, int kind) {
        this.backStack = backStack;
        this.flags = flags;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Adding at the end puts the item on top, since the stack lists the bottom sheet first.
        backStack.add(item);
        return Unit.INSTANCE;
    }
}
