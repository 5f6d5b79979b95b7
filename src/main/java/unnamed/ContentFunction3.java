package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Three-argument function.
 */
public interface ContentFunction3 extends Function3<Object, Object, Object, Object> {
}
