package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function; for a suspend lambda the second argument is its continuation.
 */
public interface SuspendFunction2 extends Function2<Object, Object, Object> {
}
