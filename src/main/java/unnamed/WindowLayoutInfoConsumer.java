/*
 * Function reference that forwards each WindowLayoutInfo it receives to the MulticastConsumer held
 * as its bound receiver, then returns Unit.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import kotlin.Unit;

public final class WindowLayoutInfoConsumer extends FunctionReferenceImpl implements Options {


    public WindowLayoutInfoConsumer(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }


    @Override
    public final Object invoke(Object input) {
        WindowLayoutInfo info = (WindowLayoutInfo) input;
        // A null info throws here before it reaches the consumer.
        info.getClass();
        ((MulticastConsumer) this.receiver).accept(info);
        return Unit.INSTANCE;
    }
}
