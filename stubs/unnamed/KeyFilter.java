// Stand-in for a Compose runtime predicate lambda: kind 13 matches the entries equal to its key.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class KeyFilter implements Options {
    public final Object key;

    public KeyFilter(int kind, Object key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object entry) {
        return Intrinsics.areEqual(entry, key);
    }
}
