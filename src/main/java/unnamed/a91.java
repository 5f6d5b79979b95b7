package unnamed;

import kotlin.collections.MapsKt;

/**
 * Kotlin's mapCapacity under its short name: the hash map capacity that holds expectedSize
 * entries without rehashing.
 */
public final class a91 {
    private a91() {
    }

    public static int P(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
