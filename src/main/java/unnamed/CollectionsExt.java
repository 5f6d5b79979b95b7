package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's List.last under the name the Java files call.
 */
public final class CollectionsExt {
    private CollectionsExt() {
    }

    public static <T> T last(List<T> list) {
        return CollectionsKt.last(list);
    }
}
