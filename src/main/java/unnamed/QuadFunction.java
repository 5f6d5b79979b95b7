package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * Four-argument function.
 */
public interface QuadFunction extends Function4<Object, Object, Object, Object, Object> {
}
