// Stand-in for the factory of a value computed on first read and kept.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyValue lazy(Producer initializer) {
        Lazy<Object> lazy = LazyKt.lazy(initializer);
        return lazy::getValue;
    }
}
