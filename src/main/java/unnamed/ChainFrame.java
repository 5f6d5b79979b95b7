/*
 * Keeps the suspended state of a RetryingInterceptor.executeChain call, holding the collector
 * across the suspension so the chain resumes with it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of RetryingInterceptor.executeChain: the checked collector it holds while the action runs.
 */
public final class ChainFrame extends ContinuationFrame {
    public final RetryingInterceptor owner;
    public CheckedCollector collector;
    public Object result;
    public int label;

    public ChainFrame(RetryingInterceptor owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, so executeChain picks up this frame's stored
        // label and collector instead of treating the call as a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.executeChain(this);
    }
}
