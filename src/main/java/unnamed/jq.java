package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Kotlin and kotlinx helpers under their short names: a CompletableDeferred, y coerceIn, Q
 * intercepted, R isActive, N the frame clock of a context.
 */
public final class jq {
    private jq() {
    }

    public static StatefulDeferred a() {
        return new StatefulDeferred();
    }

    public static int y(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static <T> Continuation<T> Q(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static boolean R(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }

    /** Whether the layout node has a lookahead pass, as a lookahead root's children do. */
    public static boolean S(LayoutNode node) {
        return node.nodeState.lookaheadPassDelegate != null;
    }

    /** The value the composition local provides where node is (currentValueOf). */
    public static Object G(Object node, Object local) {
        return ComposeUtils.localValue(node, local);
    }

    public static FrameClock N(CoroutineContext context) {
        return FrameClock.Key.of(context);
    }
}
