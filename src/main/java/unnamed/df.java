package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Kotlin's setOf under its short name.
 */
public final class df {
    private df() {
    }

    public static <T> Set<T> d0(T[] elements) {
        return SetsKt.setOf(elements);
    }
}
