/*
 * Holds Kotlin's immutable empty map as one constant callers can share.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/**
 * Kotlin's shared empty map.
 */
public final class Empties {
    public static final Map MAP = MapsKt.emptyMap();

    private Empties() {
    }
}
