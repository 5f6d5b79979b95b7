/*
 * Zero-argument function whose Function0 invoke simply forwards to produce.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Producer extends Marker, Function0<Object> {
    Object produce();

    @Override
    default Object invoke() {
        return produce();
    }
}
