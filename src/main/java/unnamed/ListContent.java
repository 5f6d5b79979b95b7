package unnamed;

import java.util.List;

/**
 * A list of elements, each composed by the item provider in a group keyed by its position.
 */
public final class ListContent {
    private static final int KEY = -1919425463;

    private ListContent() {
    }

    public static void render(ItemProvider itemProvider, List list, Composer composer, int changed) {
        composer.startRestartGroup(KEY);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Groups are keyed by index, so an inserted element shifts later elements to new keys.
            composer.startReplaceGroup(i);
            // Each item is composed with changed 0, whatever changed was passed in.
            itemProvider.show(list.get(i), composer, 0);
            composer.endGroup(false);
        }
        // A null scope means the group cannot restart; otherwise the holder keeps provider, list
        // and changed.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableHolder(itemProvider, list, changed, 0);
        }
    }
}
