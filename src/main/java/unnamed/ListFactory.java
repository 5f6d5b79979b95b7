package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's listOf under the name the Java files call.
 */
public final class ListFactory {
    private ListFactory() {
    }

    /**
     * An empty array gives Kotlin's empty list.
     */
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
