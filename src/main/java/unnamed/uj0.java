package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function, as the element marker's read-if-absent callback.
 */
public interface uj0 extends Function2<Object, Object, Object> {
}
