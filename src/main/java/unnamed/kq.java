package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collectionSizeOrDefault under its short name: the size of a collection, otherwise
 * the default.
 */
public final class kq {
    private kq() {
    }

    public static <T> int n0(Iterable<? extends T> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
