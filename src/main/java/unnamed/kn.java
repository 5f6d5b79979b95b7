package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * kotlinx's CancellableContinuationImpl under its short names: the resume mode comes first,
 * v is initCancellability, x invokeOnCancellation and t getResult.
 */
public final class kn extends CancellableContinuationImpl<Object> {
    public kn(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public void v() {
        initCancellability();
    }

    public void x(Function1<? super Throwable, Unit> handler) {
        invokeOnCancellation(handler);
    }

    public Object t() {
        return getResult();
    }
}
