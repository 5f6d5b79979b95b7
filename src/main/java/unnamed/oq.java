package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's addAll(Iterable) under its short name, the elements first.
 */
public final class oq {
    private oq() {
    }

    public static <T> boolean p0(Iterable<? extends T> elements, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
