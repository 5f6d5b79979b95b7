package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * The stdlib's collectionSizeOrDefault and mapCapacity, which Kotlin code cannot call.
 */
public final class CollectionsExt {
    private CollectionsExt() {
    }

    /** The size of a collection, otherwise defaultSize. */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> items, int defaultSize) {
        // Gives the size when items is a Collection, and defaultSize otherwise, without iterating.
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** The hash map capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        // Sized above expectedSize to stay under the default load factor, e.g. 12 gives 17.
        return MapsKt.mapCapacity(expectedSize);
    }
}
