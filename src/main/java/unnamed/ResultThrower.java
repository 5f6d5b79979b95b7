package unnamed;

import kotlin.ResultKt;

/**
 * Kotlin's Result helpers for the written-out state machines.
 */
public final class ResultThrower {
    private ResultThrower() {
    }

    /** Rethrows the exception when result is a failed Result. */
    public static void throwOnFailure(Object result) {
        // A successful result returns normally, whatever value it holds.
        ResultKt.throwOnFailure(result);
    }

    /** A failed Result holding exception, to resume a continuation with. */
    public static Object createFailure(Throwable exception) {
        // Returns a Result's raw failure form, meant for resuming a continuation, not as a plain
        // value.
        return ResultKt.createFailure(exception);
    }
}
