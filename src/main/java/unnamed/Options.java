package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function.
 */
public interface Options extends Function1<Object, Object> {
}
