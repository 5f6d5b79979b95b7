package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * kotlinx builders under their short names, with the default masks the written-out code passes,
 * and I, the extras key that carries a view model's key.
 */
public final class g91 {
    public static final Object I = new Object() {
        @Override
        public String toString() {
            return "VIEW_MODEL_KEY";
        }
    };

    private g91() {
    }

    /**
     * Channel(capacity, onBufferOverflow, onUndeliveredElement) with its default mask: the
     * overflow is always the default, suspend.
     */
    public static Channel<Object> a(int capacity, int mask, Function1<Object, kotlin.Unit> onUndeliveredElement) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, onUndeliveredElement);
    }

    /** withContext(context, block) for a caller that passes its continuation itself. */
    @SuppressWarnings("unchecked")
    public static Object F(CoroutineContext context, Object block, Continuation<?> continuation) {
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }

    /** async(scope, context, block); mask bit 0 leaves the context empty, bit 1 starts DEFAULT. */
    @SuppressWarnings("unchecked")
    public static Deferred<Object> e(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        return BuildersKt.async(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
            CoroutineStart.DEFAULT, (Function2) block);
    }
}
