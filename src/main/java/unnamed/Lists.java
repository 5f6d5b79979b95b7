package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * List concatenation.
 */
public final class Lists {
    private Lists() {
    }

    /** A new list of first's elements followed by second's. */
    public static List plus(Collection first, Iterable second) {
        // Neither argument is changed; the result is a new list.
        return CollectionsKt.plus(first, second);
    }
}
