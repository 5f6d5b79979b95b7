package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Kotlin's List.last under the name the Java files call, and the stdlib's collectionSizeOrDefault
 * and mapCapacity, which Kotlin code cannot call.
 */
public final class CollectionsExt {
    private CollectionsExt() {
    }

    public static <T> T last(List<T> list) {
        return CollectionsKt.last(list);
    }

    /** The size of a collection, otherwise defaultSize. */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** The hash map capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
