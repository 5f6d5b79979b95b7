/*
 * Exposes Kotlin's immutable empty list as a static constant callers can share.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's shared empty list.
 */
public final class Empty {
    public static final List LIST = CollectionsKt.emptyList();

    private Empty() {
    }
}
