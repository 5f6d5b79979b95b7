package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's arrayListOf under the name the Java files call.
 */
public final class CollectionBuilders {
    private CollectionBuilders() {
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        // Copies the array's elements into a new mutable list. An empty array gives an empty list.
        return CollectionsKt.arrayListOf(elements);
    }
}
