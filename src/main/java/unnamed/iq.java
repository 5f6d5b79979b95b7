package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection conversions under their short names: K0 toMutableList, N0 toSet, y0
 * lastOrNull.
 */
public final class iq {
    private iq() {
    }

    public static <T> List<T> K0(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> Set<T> N0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> T y0(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }
}
